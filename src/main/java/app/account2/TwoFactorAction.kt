package app.account2

/** What the authenticator's verification step is asked to do; enabling verifies the code first. */
enum class TwoFactorAction {
    Enable,
}
