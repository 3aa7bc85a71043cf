package app.verifykyc.model

/*
 * The KYC main screen (VerifyKycScreenKt) names the KYC view model's state types so: they are the
 * types of kycstate.
 */

typealias KycFormState = kycstate.KycFormState
typealias KycStatus = kycstate.KycStatus
/** The main screen's tabs: identity, supporting (address) document, tier 2 (SumSub). */
typealias VerifyKycTab = kycstate.PickerState
