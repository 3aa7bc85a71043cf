/*
 * Opens the notifications screen once per request, clearing the flag and the launch intent's extra
 * before navigating so later runs skip it.
 */
package app.navigation.host

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.lordavo.app.navigation.routes.MainRoute

suspend fun OpenNotificationsEffect(
    shouldOpenNotifications: Boolean,
    activity: Activity?,
    navigator: NavHostController,
    handledFlag: MutableState<Boolean>
) {
    // Both must hold; handledFlag being true means the request is still pending.
    if (shouldOpenNotifications && handledFlag.value) {
        handledFlag.value = false
        activity?.intent?.removeExtra("extra_open_notifications")
        // launchSingleTop avoids stacking a second copy when notifications is already on top.
        navigator.navigate(MainRoute.Notifications) { launchSingleTop = true }
    }
}
