package com.ixrevan.sns.internal.core.common

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.util.UUID

/**
 * Helpers for image orientation, ids, view margins, the app's settings screen and picked files.
 */
object IdGenerator {
    /**
     * The EXIF orientation for a clockwise rotation in degrees: 90 gives 6, 180 gives 3, 270
     * gives 8, anything else 1 (normal).
     */
    @JvmStatic
    fun toExifOrientation(degrees: Int): Int = when (((degrees % 360) + 360) % 360) {
        90 -> 6
        180 -> 3
        270 -> 8
        else -> 1
    }

    /** A new random id. */
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()

    /** Sets the given margins (null keeps one) on each view that has margin layout params. */
    @JvmStatic
    fun fixMargins(left: Int?, right: Int?, top: Int?, bottom: Int?, vararg views: View?) {
        for (view in views) {
            val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: continue
            params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
            view.layoutParams = params
        }
    }

    /** Opens the system settings of this app. */
    @JvmStatic
    fun openAppSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }

    @JvmStatic
    fun openSettings(activity: Activity) = openAppSettings(activity)

    /**
     * A local path for a picked content uri: the content is copied into the cache folder under its
     * display name. Null when it can't be read.
     */
    @JvmStatic
    fun resolvePath(uri: Uri, context: Context): String? {
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return uri.path
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }?.let { File(it).name }?.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "picked_${UUID.randomUUID()}"
        val target = File(context.cacheDir, name)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return target.path
    }
}
