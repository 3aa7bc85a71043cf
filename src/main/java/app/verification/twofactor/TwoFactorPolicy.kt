package app.verification.twofactor

/** The step that follows the choice of a second factor: a passkey, or the email and authenticator codes. */
enum class AlraRexNextStep { Passkey, EmailAndTotp }

/** Which second factor an operation's challenge leads to, from its offered and required methods. */
object TwoFactorPolicy {
    data class Resolution(val nextStep: AlraRexNextStep?)

    /** Method names compare without case; a challenge that asks for nothing has no next step. */
    fun resolve(primaryMethods: Set<String>, requiredMethods: Set<String>): Resolution {
        val primary = primaryMethods.map { it.lowercase() }.toSet()
        val required = requiredMethods.map { it.lowercase() }.toSet()
        val nextStep = when {
            "passkey" in primary && required.all { it == "passkey" } && required.isNotEmpty() -> AlraRexNextStep.Passkey
            required.isNotEmpty() || primary.isNotEmpty() -> AlraRexNextStep.EmailAndTotp
            else -> null
        }
        return Resolution(nextStep)
    }
}
