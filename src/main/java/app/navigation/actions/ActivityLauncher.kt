package app.navigation.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens system screens for the app's screens: the avatar screen sends a user who denied the camera to the app's settings. */
class ActivityLauncher {
    fun openAppSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}
