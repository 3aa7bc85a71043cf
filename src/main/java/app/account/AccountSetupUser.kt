/*
 * Derives verification and profile status from stored flags and address fields through computed
 * getters that are re-evaluated on every read.
 */
package app.account

data class AccountSetupUser(
    val userId: Int?,
    val isKycTier1Passed: Boolean,
    val isKycTier2Passed: Boolean,
    val is2faEnabled: Boolean,
    val isVerified: Boolean,
    val isIdentityVerified: Boolean,
    val isAddressVerified: Boolean,
    val isSubVerified: Boolean,
    val isTransaction2faEnabled: Boolean,
    val isExistAddress: Boolean?,
    val countryId: Int?,
    val countryName: String?,
    val state: String?,
    val city: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val zipCode: String?,
    val hasAnsweredTaxResidencyQuestion: Boolean,
    val isUsTaxResident: Boolean,
    val hasProvidedSsn: Boolean?,
    val isTestUser: Boolean,
    val isKycSkip: Boolean,
    val skipAddressDetails: Boolean,
) {
    /**
     * Counts set flags among tier 1, tier 2 and 2FA, giving 0 to 3; tier 1 plus 2FA alone yields
     * 2.
     */
    val countCompletedChecks: Int
        get() {
            var c = 0
            if (isKycTier1Passed) c++
            if (isKycTier2Passed) c++
            if (is2faEnabled) c++
            return c
        }

    /**
     * A null hasProvidedSsn counts as not provided, so US tax residents without either skip flag
     * need proof until it is true.
     */
    val needsSsnProof: Boolean
        get() = !isKycSkip &&
            !skipAddressDetails &&
            isUsTaxResident &&
            hasProvidedSsn != true

    /**
     * isKycSkip alone makes this true; otherwise identity must be verified, address too unless
     * skipped, and sub-verification unless a test user.
     */
    val isFullyVerified: Boolean
        get() = isKycSkip ||
            (isIdentityVerified &&
                (skipAddressDetails || isAddressVerified) &&
                (isKycSkip || isTestUser || isSubVerified))

    /**
     * Without skip flags, country may come from the id or a non-blank name, addressLine2 is
     * optional, and US tax residents need hasProvidedSsn true.
     */
    val isProfileComplete: Boolean
        get() = if (isKycSkip || skipAddressDetails) {
            true
        } else {
            (countryId != null || !countryName.isNullOrBlank()) &&
                !state.isNullOrBlank() &&
                !city.isNullOrBlank() &&
                !addressLine1.isNullOrBlank() &&
                !zipCode.isNullOrBlank() &&
                hasAnsweredTaxResidencyQuestion &&
                (!isUsTaxResident || hasProvidedSsn == true)
        }
}
