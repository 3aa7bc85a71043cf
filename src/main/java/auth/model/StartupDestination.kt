package auth.model

/**
 * Where the app goes after the splash screen: the signed-out welcome screen or the main screen.
 */
enum class StartupDestination {
    Welcome,
    Main,
}
