/*
 * Derives account-setup flags and trimmed address fields from a UserResponseDto whose values may
 * sit at the top level, under user, under records or under records.user. Most flags resolve
 * through a fixed chain of elvis fallbacks, so the first non-null source wins. Address
 * completeness, KYC tier 2 and overall verification are then computed from those flags and from
 * the profile returned by getProfile.
 */
package app.user.mapping

import app.account.AccountSetupUser
import app.auth.mapping.UserDtoAccessors.getId
import app.auth.mapping.UserDtoAccessors.getProfile
import app.auth.mapping.UserDtoAccessors.getVerification
import app.auth.mapping.UserDtoAccessors.isSubVerified
import app.auth.mapping.UserDtoAccessors.isIdentityVerified
import app.auth.mapping.UserDtoAccessors.isResidentValue
import app.auth.mapping.UserDtoAccessors.isAddressVerified
import com.lordavo.app.data.auth.remote.dto.UserResponseDto
import java.util.Locale

/**
 * Maps UserResponseDto to AccountSetupUser.
 * Centralizes decision logic for account status/flags.
 */
fun toUserFlags(dto: UserResponseDto): AccountSetupUser {
    val profile = getProfile(dto)
    val isProfileVerified = profile?.isVerified == true
    val user = dto.user
    val records = dto.records

    // Sources are checked in the order top level, user, records, records.user, so an explicit
    // false at the top level stops the search even if a deeper value is true.
    val isKycSkip = dto.isKycSkip ?: user?.isKycSkip ?: records?.isKycSkip
    ?: records?.user?.isKycSkip ?: false

    // Uses the same level order, checking each level's skipAddressDetails before its
    // profile.skipAddress.
    val skipAddressDetails =
        dto.skipAddressDetails
            ?: dto.profile?.skipAddress
            ?: user?.skipAddressDetails
            ?: user?.profile?.skipAddress
            ?: records?.skipAddressDetails
            ?: records?.profile?.skipAddress
            ?: records?.user?.skipAddressDetails
            ?: records?.user?.profile?.skipAddress
            ?: false

    val residencyValue = getProfile(dto)?.residency
    // Residency counts as resident for "resident" or "yes_resident" (case-insensitive)
    val residencyNormalized = residencyValue.orEmpty().trim().lowercase(Locale.ROOT)

    // For example, " Yes_Resident " trims and lowercases to "yes_resident" and counts; a null
    // residency becomes empty and does not count.
    val isResident = residencyNormalized == "resident" || residencyNormalized == "yes_resident"
    val residentFlag = profile?.residentFlag

    // Takes the first non-null of the 2FA and kycTier1 values across the levels and is true only
    // when that value is exactly true.
    val kycTier1Passed = (dto.twoFactorEnabled
        ?: dto.profile?.kycTier1
        ?: user?.is2faEnabled
        ?: user?.profile?.kycTier1
        ?: records?.profile?.kycTier1
        ?: records?.user?.is2faEnabled
        ?: records?.user?.profile?.kycTier1) == true

    val identityVerified = isIdentityVerified(dto)
    val isResidentCompleted = isAddressVerified(dto)
    // A verified profile marks the address completed without calling isSubVerified.
    val isAddressCompleted =
        if (!isProfileVerified) isSubVerified(dto) else true

    val isVerified = (getVerification(dto)?.isVerified
        ?: dto.isVerified
        ?: user?.isVerified
        ?: records?.user?.verification?.isVerified
        ?: records?.verification?.isVerified) == true

    // Address Required fields completed
    val isAddressRequiredFieldsCompleted = if (isKycSkip || skipAddressDetails) {
        // Skipping KYC or address details treats every required address field as filled.
        true
    } else {
        val residencyFilled = isResidentValue(residencyValue)

        val countryFilled =
            profile?.country?.id != null || !profile?.country?.name.isNullOrBlank()
        val stateFilled = !profile?.state.isNullOrBlank()
        val cityFilled = !profile?.city.isNullOrBlank()
        val address1Filled = !profile?.address1.isNullOrBlank()
        // address2 is optional
        val zipFilled = !profile?.zipCode.isNullOrBlank()

        // Non-residents pass this check; residents pass only when residentFlag is exactly true, so
        // a null flag fails.
        val residentActionComplete = !isResident || residentFlag == true

        countryFilled && stateFilled && cityFilled &&
                address1Filled && zipFilled && residencyFilled && residentActionComplete
    }

    // Filled address fields and kycTier1Passed are always required. Without isKycSkip it also
    // needs identity verification, address verification unless address details are skipped, and
    // either a verified profile or isSubVerified.
    val isKycTier2Completed =
        isAddressRequiredFieldsCompleted && (isKycSkip || (identityVerified && (skipAddressDetails || isResidentCompleted) && (isKycSkip || isProfileVerified || isAddressCompleted))) && kycTier1Passed

    val isVerifiedStatus = isKycTier2Completed || isVerified

    val is2faEnabled = dto.transaction2faEnabled
        ?: dto.profile?.transactionEnabled
        ?: user?.isTransaction2faEnabled
        ?: user?.profile?.transactionEnabled
        ?: records?.profile?.transactionEnabled
        ?: records?.user?.isTransaction2faEnabled
        ?: records?.user?.profile?.transactionEnabled
        ?: false

    // Some values land under other names: is2faEnabled receives kycTier1Passed, isSubVerified
    // receives isAddressCompleted, and isTestUser receives isProfileVerified. The tier fields are
    // recomputed here from the accessors.
    return AccountSetupUser(
        userId = getId(dto),
        isKycTier1Passed = isKycSkip || isAddressVerified(dto) || isIdentityVerified(dto),
        isKycTier2Passed = if (!isKycSkip && !isProfileVerified) isSubVerified(dto) else true,
        is2faEnabled = kycTier1Passed,
        isVerified = isVerifiedStatus,
        isIdentityVerified = identityVerified,
        isAddressVerified = isResidentCompleted,
        isSubVerified = isAddressCompleted,
        isTransaction2faEnabled = is2faEnabled,
        isExistAddress = profile?.is2faEnabled,
        countryId = profile?.country?.id,
        countryName = profile?.country?.name.trimToNull(),
        state = profile?.state.trimToNull(),
        city = profile?.city.trimToNull(),
        addressLine1 = profile?.address1.trimToNull(),
        addressLine2 = profile?.address2.trimToNull(),
        zipCode = profile?.zipCode.trimToNull(),
        hasAnsweredTaxResidencyQuestion = isResidentValue(residencyValue),
        isUsTaxResident = isResident,
        hasProvidedSsn = residentFlag,
        isTestUser = isProfileVerified,
        isKycSkip = isKycSkip,
        skipAddressDetails = skipAddressDetails
    )
}

/**
 * Returns null for null, empty or whitespace-only input, otherwise the trimmed text, so "  Paris "
 * gives "Paris".
 */
fun String?.trimToNull(): String? = if (this?.trim().isNullOrEmpty()) null else this?.trim()
