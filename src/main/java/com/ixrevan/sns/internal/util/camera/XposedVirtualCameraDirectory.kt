/*
 * Maps each directory kind to a Camera1 folder: either in the app's own external files area or in
 * the shared DCIM folder.
 */
package com.ixrevan.sns.internal.util.camera

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Directory with files of Xposed virtual camera
 */
public enum class XposedVirtualCameraDirectory {

    INTERNAL {
        override fun getDirectory(context: Context): File? {
            // Null when external storage is unavailable; the checker then reports every file here
            // as absent.
            return context.getExternalFilesDir(null)?.resolve("Camera1")
        }
    },

    EXTERNAL {
        override fun getDirectory(context: Context): File? {
            return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            ).resolve("Camera1")
        }
    };

    public abstract fun getDirectory(context: Context): File?
}
