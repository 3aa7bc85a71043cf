package app.welviro.navigation

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * A new, empty file in the cache folder for the camera to write a capture into, handed out through
 * the app's FileProvider (authority `<package>.fileprovider`).
 */
internal fun createCameraImageUri(context: Context): Uri {
    val file = File.createTempFile("kyc_capture_", ".jpg", context.cacheDir)
    return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
}
