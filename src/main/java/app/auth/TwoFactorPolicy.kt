package app.auth

/** Which codes a transaction second-factor challenge asks for. */
object TwoFactorPolicy {
    data class Requirement(val emailRequired: Boolean, val totpRequired: Boolean) {
        /**
         * Whether the challenge id must go along: whenever a code is asked for, or a token issued
         * for the challenge is at hand.
         */
        fun isRequiredWithToken(hasToken: Boolean): Boolean = hasToken || emailRequired || totpRequired
    }

    /** The required methods decide; method names compare without case. */
    fun requirementFor(primaryMethods: Set<String>, requiredMethods: Set<String>): Requirement {
        val required = requiredMethods.map { it.lowercase() }.toSet()
        return Requirement(emailRequired = "email" in required, totpRequired = "totp" in required)
    }
}
