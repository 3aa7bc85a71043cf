/*
 * Holds the data of a started email challenge; every field defaults to null or an empty set.
 */
package app.verification3

data class TransactionEmailChallengeStart(
    val challengeId: String? = null,
    val expiresAt: Long? = null,
    val primaryMethods: Set<String> = emptySet(),
    val requiredMethods: Set<String> = emptySet()
)
