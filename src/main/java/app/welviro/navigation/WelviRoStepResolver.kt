/*
 * Decides which verification step a user goes to next. resolveStep handles the KYC-skip and
 * incomplete-profile cases first. It then asks resolveStepFromStatus, which checks identity,
 * address and tier 2 in that order. A two-factor result becomes COMPLETE when two-factor is
 * already on.
 */
package app.welviro.navigation

import app.account.AccountSetupUser
import kycstate.KycStatus

fun resolveStep(
    user: AccountSetupUser,
    identityStatus: KycStatus,
    addressStatus: KycStatus,
    tier2Status: KycStatus,
): SecurityFlowType {
    val twoFaOn = user.is2faEnabled
    if (user.isKycSkip) {
        return if (twoFaOn) SecurityFlowType.COMPLETE else SecurityFlowType.TWO_FACTOR_SETUP
    }
    if (!user.isProfileComplete) {
        return if (user.needsSsnProof) SecurityFlowType.PERSONAL_INFO_SSN else SecurityFlowType.PERSONAL_INFO
    }
    // isKycSkip is always false here because the skip case returned above; requiresTier2 is false
    // only for test users.
    return when (resolveStepFromStatus(
        identityStatus = identityStatus,
        addressStatus = addressStatus,
        tier2Status = tier2Status,
        requiresTier2 = !user.isTestUser,
        isKycSkip = user.isKycSkip,
        skipAddressDetails = user.skipAddressDetails,
    )) {
        // Any other result comes from the same call with the same arguments, so it is returned
        // unchanged.
        SecurityFlowType.TWO_FACTOR_SETUP -> if (twoFaOn) SecurityFlowType.COMPLETE else SecurityFlowType.TWO_FACTOR_SETUP
        else -> resolveStepFromStatus(
            identityStatus = identityStatus,
            addressStatus = addressStatus,
            tier2Status = tier2Status,
            requiresTier2 = !user.isTestUser,
            isKycSkip = user.isKycSkip,
            skipAddressDetails = user.skipAddressDetails,
        )
    }
}

fun resolveStepFromStatus(
    identityStatus: KycStatus,
    addressStatus: KycStatus,
    tier2Status: KycStatus,
    requiresTier2: Boolean,
    isKycSkip: Boolean,
    skipAddressDetails: Boolean,
): SecurityFlowType {
    if (isKycSkip) {
        return SecurityFlowType.TWO_FACTOR_SETUP
    }
    return when {
        // Only FORM and REJECTED send the user to a form, and any other identity status lets
        // address be checked; for example identity VERIFIED and address REJECTED with
        // skipAddressDetails false gives ADDRESS.
        identityStatus == KycStatus.FORM || identityStatus == KycStatus.REJECTED -> SecurityFlowType.IDENTITY
        !skipAddressDetails && (addressStatus == KycStatus.FORM || addressStatus == KycStatus.REJECTED) -> SecurityFlowType.ADDRESS
        // Tier 2 passes only when it is exactly VERIFIED; any other status leads to TIER2 when it
        // is required.
        requiresTier2 && tier2Status != KycStatus.VERIFIED -> SecurityFlowType.TIER2
        else -> SecurityFlowType.TWO_FACTOR_SETUP
    }
}
