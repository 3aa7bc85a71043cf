package app.kyc.model

/**
 * State of one verification step. FORM means nothing usable was submitted yet.
 */
enum class VerificationStatus {
    FORM,
    PENDING,
    VERIFIED,
    REJECTED,
}
