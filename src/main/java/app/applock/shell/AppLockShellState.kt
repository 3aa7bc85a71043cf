/*
 * Holds the two route flags that AppLockShellHost reads to decide when to lock.
 */
package app.applock.shell

data class AppLockShellState(
    val isProtectedRoute: Boolean,
    val enteredProtectedGraphFromAuth: Boolean,
)
