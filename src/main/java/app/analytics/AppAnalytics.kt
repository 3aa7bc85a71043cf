package app.analytics

/**
 * The analytics properties that stay with a signed-in session; SessionCleanup clears them on
 * sign-out.
 */
interface AppAnalytics {
    fun clearGlobalProperties()
}
