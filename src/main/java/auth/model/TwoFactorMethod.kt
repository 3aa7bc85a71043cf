package auth.model

/**
 * The second-factor methods a user can pick in the security settings.
 */
enum class TwoFactorMethod {
    Disabled,
    GoogleAuthenticator,
}
