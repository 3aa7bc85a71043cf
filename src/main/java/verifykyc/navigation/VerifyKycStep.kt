package verifykyc.navigation

/** Where KYC goes after the personal info is sent: the identity step, the tax residency question or the SSN. */
enum class VerifyKycStep { IDENTITY, TAX_RESIDENCY_DIALOG, ADD_SSN }
