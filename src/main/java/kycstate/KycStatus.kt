package kycstate

import app.kyc.model.VerificationStatus

/** The state of one KYC step as the screens show it. */
enum class KycStatus { FORM, PENDING, VERIFIED, REJECTED }

fun VerificationStatus.toKycStatus(): KycStatus = when (this) {
    VerificationStatus.FORM -> KycStatus.FORM
    VerificationStatus.PENDING -> KycStatus.PENDING
    VerificationStatus.VERIFIED -> KycStatus.VERIFIED
    VerificationStatus.REJECTED -> KycStatus.REJECTED
}
