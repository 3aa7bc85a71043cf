/*
 * Carries the user-facing text for a session expiry, with a default message.
 */
package app.session3

data class SessionExpirationEvent(
    val message: String = "Session expired. Please sign in again.",
)
