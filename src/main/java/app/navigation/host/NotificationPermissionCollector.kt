package app.navigation.host

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notifications3.PushRegistrationCoordinator

/**
 * Requests notification permission on Android 13+ and syncs push registration.
 */
object NotificationPermissionCollector {
    /**
     * Asks for notification permission once per flag lifetime and then starts push registration.
     */
    fun collect(
        userIsAuthenticated: Boolean,
        context: Context,
        notificationPermissionLauncher: ActivityResultLauncher<String>,
        notificationRegistrationScope: CoroutineScope,
        notificationPermissionRequested: MutableState<Boolean>,
        notificationPreferences: PushRegistrationCoordinator
    ) {
        // An unauthenticated call returns before the flag is set, so a later call after sign-in
        // can still go ahead.
        if (!userIsAuthenticated) return
        if (notificationPermissionRequested.value) return

        // The flag is set before the permission check. Later calls then return early whatever the
        // outcome, even when the user denies the prompt.
        notificationPermissionRequested.value = true

        // POST_NOTIFICATIONS is only a runtime permission from API 33 (TIRAMISU). Older versions
        // skip the request and sync straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissionState = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            )
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                // This branch only launches the system prompt. Push registration is not synced
                // here.
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // The permission is already granted, so registration syncs with no prompt.
                notificationRegistrationScope.launch {
                    notificationPreferences.syncPushRegistration()
                }
            }
        } else {
            notificationRegistrationScope.launch {
                notificationPreferences.syncPushRegistration()
            }
        }
    }
}
