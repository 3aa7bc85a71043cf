package auth.model

/**
 * The step that follows a sign-up the server accepted.
 */
enum class RegisterErrorKind {
    ConfirmEmail,
    AutomaticallyLoggedIn,
    EmailCodeMayHaveBeenSent,
}
