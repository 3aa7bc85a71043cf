/*
 * Groups the three verification statuses with the chosen identity document and both uploaded file
 * names.
 */
package app.kyc.model

data class VerifyKycVerificationSnapshot(
    val identityStatus: VerificationStatus,
    val addressStatus: VerificationStatus,
    val tier2Status: VerificationStatus,
    val identityType: DocumentType2,
    val identityNumber: String,
    val identityFileName: String,
    val addressFileName: String
)
