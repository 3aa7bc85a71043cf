/*
 * Carries one review outcome; every field is nullable, including the reject labels.
 */
package app.kyc.model

data class SumSubRejectedStatus(
    val status: Boolean?,
    val reviewStatus: String?,
    val reviewAnswer: String?,
    val moderationComment: String?,
    val rejectLabels: List<String>?,
    val currentStatus: String?
)
