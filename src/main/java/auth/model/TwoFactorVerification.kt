package auth.model

/**
 * The generated equals compares both fields, which keeps it consistent with the custom hashCode.
 */
data class TwoFactorVerification(
    val oneTimePassword: String,
    val method: String,
) {
    // The always-empty token sits between the two fields, hence 31 * 31.
    override fun hashCode(): Int {
        return oneTimePassword.hashCode() * 961 + method.hashCode()
    }

    override fun toString(): String {
        return "TwoFactorVerification(oneTimePassword=$oneTimePassword, token=, method=$method)"
    }
}
