/*
 * One-off app lock events; logout completion carries a possibly null email.
 */
package applock

sealed interface AppLockEvent {
    data class LogoutCompleted(val email: String?) : AppLockEvent
}
