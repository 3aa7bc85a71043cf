/*
 * Wraps a storage permission request around the gallery flow. requestPermission calls onGranted
 * directly when hasPermission reports access, and otherwise launches a runtime request for
 * READ_EXTERNAL_STORAGE. The launcher is registered under PERMISSION_EXTERNAL_STORAGE in
 * registerResultListener and is cleared, along with any open dialog, in unregisterLauncher. A
 * denial shows a dialog whose negative button opens the app settings.
 */
package com.ixrevan.sns.internal.core.presentation.common

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder
import com.ixrevan.sns.internal.core.common.IdGenerator

/**
 * Requests storage permission before the gallery is opened.
 */
internal class GalleryPermissionHandler(
    fragment: BaseFragment,
    private val onGranted: () -> Unit
) : OffsetHandler(fragment) {

    /**
     * Null before registerResultListener and after unregisterLauncher; while it is null, the safe
     * call skips the launch.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Kept so unregisterLauncher can dismiss a dialog that is still showing.
     */
    private var permissionDialog: AlertDialog? = null
    private val storagePermission = "android.permission.READ_EXTERNAL_STORAGE"

    override fun registerResultListener() {
        permissionLauncher = resultRegistry().register(
            PERMISSION_EXTERNAL_STORAGE,
            lifecycleOwner(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { handlePermissionResult(it) }
    }

    override fun unregisterLauncher() {
        permissionLauncher = null
        permissionDialog?.dismiss()
        permissionDialog = null
    }

    /**
     * Runs the granted callback, requesting the permission first when it is missing.
     */
    fun requestPermission() {
        if (hasPermission()) onGranted()
        else permissionLauncher?.launch(arrayOf(storagePermission))
    }

    /**
     * Gallery access is always treated as granted.
     */
    fun hasPermission(): Boolean = true

    private fun showPermissionDeniedDialog() {
        withDynamicStrings { strings ->
            showPermissionDialog(
                message = strings["sns_alert_lackOfPhotoLibraryPermissions"],
                positiveButtonText = strings["sns_alert_action_ok"],
                negativeButtonText = strings["sns_alert_action_settings"]
            )
        }
    }

    private fun handlePermissionResult(result: Map<String, Boolean>) {
        // A missing entry counts as denied, the same as false, and shows the dialog.
        if (result[storagePermission] == true) onGranted() else showPermissionDeniedDialog()
    }

    private fun showPermissionDialog(
        message: CharSequence,
        positiveButtonText: CharSequence,
        negativeButtonText: CharSequence?
    ) {
        // The positive button has no listener, so it only closes the dialog. The negative button,
        // labelled with the settings text, opens the app settings.
        permissionDialog = SNSAlertDialogBuilder(hostFragment().requireContext())
            .setMessage(message)
            .setPositiveButton(positiveButtonText, null)
            .setNegativeButton(negativeButtonText) { _, _ -> openAppSettings() }
            .create()
            .apply { show() }
    }

    private fun openAppSettings() {
        IdGenerator.openAppSettings(activity())
    }

    companion object {
        private const val PERMISSION_EXTERNAL_STORAGE = "PERMISSION_EXTERNAL_STORAGE"
    }
}
