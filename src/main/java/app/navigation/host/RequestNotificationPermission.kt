/*
 * Runs only the coordinator's push registration sync; no other step is taken here.
 */
package app.navigation.host

import notifications3.PushRegistrationCoordinator

/**
 * Suspends until syncPushRegistration returns.
 */
internal suspend fun requestNotificationPermission(appVm: PushRegistrationCoordinator) {
    appVm.syncPushRegistration()
}
