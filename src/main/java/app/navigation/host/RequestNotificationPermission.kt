package app.navigation.host

import notifications3.PushRegistrationCoordinator

/**
 * Suspends until requestPermission returns.
 */
internal suspend fun requestNotificationPermission(appVm: PushRegistrationCoordinator) {
    appVm.requestPermission()
}
