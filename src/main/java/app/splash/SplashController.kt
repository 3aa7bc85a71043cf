package app.splash

import com.lordavo.app.MainActivity

/**
 * Crea el [SplashHierarchyListener] ligado a la [MainActivity].
 */
class SplashController(activity: MainActivity) {
    /**
     * Each controller builds one listener bound to itself and the given activity.
     */
    val listener = SplashHierarchyListener(this, activity)

    /**
     * Whether the decor view fits the system windows, as found when the splash screen view came.
     */
    var decorFitsWindowInsets = true
}
