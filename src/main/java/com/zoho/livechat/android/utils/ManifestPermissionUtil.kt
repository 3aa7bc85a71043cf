/*
 * Records, in a private preferences file, each runtime permission marked as blocked and each key
 * already asked about. Callers check these flags before asking for a permission again. When a
 * permission is blocked, showAndGetAlertDialog offers a button that opens the app's system
 * settings page through permissionSettingsIntent.
 */
package com.zoho.livechat.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * Runtime permissions the visitor refused for good: they are not asked for again, and a dialog
 * sends the visitor to the app's settings instead.
 */
object ManifestPermissionUtil {
    const val PERMISSION_SETTINGS = "permission_settings"

    private const val PREFERENCES = "mobilisten_permissions"

    /**
     * Resolved from the application on each access, so no Context needs to be kept.
     */
    private val preferences
        get() = MobilistenInitProvider.application().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    @JvmStatic
    fun addBlockPermission(permission: String) {
        // Written asynchronously through apply(). Nothing here clears a blocked flag.
        preferences.edit().putBoolean(permission, true).apply()
    }

    @JvmStatic
    fun containsBlockPermission(permission: String): Boolean = preferences.getBoolean(permission, false)

    /** True the first time it is asked about key; false after. */
    @JvmStatic
    fun isFirstRequestPermission(context: Context, key: String): Boolean {
        val prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        // Reading and marking happen in one call, so a second call with the same key returns
        // false. The "asked_" prefix keeps these flags apart from the blocked-permission flags in
        // the same file.
        val first = !prefs.getBoolean("asked_$key", false)
        prefs.edit().putBoolean("asked_$key", true).apply()
        return first
    }

    /**
     * Opens this app's details page in the system settings, in a new task.
     */
    @JvmStatic
    val permissionSettingsIntent: Intent
        get() = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", MobilistenInitProvider.application().packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /** Explains why permission requestCode is needed and offers the app's settings. */
    @JvmStatic
    fun showAndGetAlertDialog(activity: Activity?, requestCode: Int, message: String?): AlertDialog? {
        // Without an activity, no dialog is built and null is returned.
        activity ?: return null
        // The positive button dismisses the dialog and then opens the settings page; the negative
        // button only dismisses it.
        return MobilistenAlertDialog.display(
            context = activity,
            title = null,
            messageText = message,
            positiveButtonText = activity.getString(R.string.livechat_permission_positive),
            positiveButtonListener = { dialog, _ ->
                dialog.dismiss()
                activity.startActivity(permissionSettingsIntent)
            },
            negativeButtonText = activity.getString(R.string.siq_permission_negative_button_text),
            negativeButtonListener = { dialog, _ -> dialog.dismiss() }
        )
    }
}
