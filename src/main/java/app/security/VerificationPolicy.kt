package app.security

/** Which codes an operation's second-factor challenge asks for, from its offered and required methods. */
object VerificationPolicy {
    data class Requirements(val emailCodeRequired: Boolean, val totpRequired: Boolean, val mfaRequired: Boolean)

    /** Method names compare without case; a challenge that requires anything requires a second factor. */
    fun resolve(enabled: Set<String>, required: Set<String>): Requirements {
        val methods = required.map { it.lowercase() }.toSet()
        return Requirements(
            emailCodeRequired = "email" in methods,
            totpRequired = "totp" in methods,
            mfaRequired = methods.isNotEmpty(),
        )
    }
}
