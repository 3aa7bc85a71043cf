/*
 * Builds and rewrites user DTOs for the in-memory verification flow. Every with helper copies the
 * user with new fields and then passes it through normalizeVerification. That step fills a missing
 * profile or verification with defaults and recomputes isVerified, so callers never set that flag
 * by hand. parseFlags turns a spec string into the three booleans the store seeds from.
 */
package app.account.repository

import com.lordavo.app.data.auth.remote.dto.UserProfileCountryDto
import com.lordavo.app.data.auth.remote.dto.UserProfileDto
import com.lordavo.app.data.auth.remote.dto.UserResponseDto
import com.lordavo.app.data.auth.remote.dto.UserVerificationDto

/** Builds consistent mock users for the different verification flows. */
internal object MockUserFactory {
  /**
   * normalizeVerification requires kycTier1, so passing false here always clears isVerified.
   */
  fun withProfileComplete(user: UserResponseDto, isProfileComplete: Boolean): UserResponseDto =
    withProfile(
      user = user,
      profile = profileOrDefault(user.profile).copy(
        kycTier1 = isProfileComplete
      )
    )

  /**
   * The top-level sub, identity and address flags are copied from the given verification.
   * isVerified is then recomputed, ignoring the value passed in.
   */
  fun withVerification(
    user: UserResponseDto,
    verification: UserVerificationDto
  ): UserResponseDto =
    normalizeVerification(
      user.copy(
        verification = verification,
        isSubVerified = verification.isSubVerified,
        isIdentityVerified = verification.isIdentityVerified,
        isAddressVerified = verification.isAddressVerified
      )
    )

  fun withProfile(
    user: UserResponseDto,
    profile: UserProfileDto
  ): UserResponseDto =
    normalizeVerification(
      user.copy(
        profile = profile,
        twoFactorEnabled = profile.kycTier1
      )
    )

  /**
   * The separator form reads the tokens "1", "2" and "3" as personal, identity and twoFactor. For
   * example, "1,3" sets personal and twoFactor true. Unknown tokens such as "x" are ignored, so
   * "x" alone gives all-false flags.
   */
  fun parseFlags(spec: String): VerificationMockFlags? {
    val normalized = spec.trim()
    if (normalized.isEmpty()) return null

    return if (normalized.any { it == ',' || it == '|' || it == '&' || it == '+' || it == ' ' }) {
      val parts = normalized
        .split(',', '|', '&', '+', ' ')
        .mapNotNull { it.trim().ifEmpty { null } }
        .toSet()

      // Reached for input made only of separators, such as ",,".
      if (parts.isEmpty()) return null

      VerificationMockFlags(
        personal = "1" in parts,
        identity = "2" in parts,
        twoFactor = "3" in parts
      )
    } else {
      // Without separators only a single 0 to 3 is accepted, so "12" or "a" returns null.
      when (normalized.toIntOrNull()) {
        0 -> VerificationMockFlags(personal = false, identity = false, twoFactor = false)
        1 -> VerificationMockFlags(personal = true, identity = false, twoFactor = false)
        2 -> VerificationMockFlags(personal = false, identity = true, twoFactor = false)
        3 -> VerificationMockFlags(personal = false, identity = false, twoFactor = true)
        else -> null
      }
    }
  }

  fun countryFor(id: Int): UserProfileCountryDto =
    when (id) {
      226 -> UserProfileCountryDto(
        shortName = "US",
        id = 226,
        name = "United States",
        phoneCode = 1,
        iso3 = "USA"
      )
      else -> UserProfileCountryDto(
        id = id,
        name = "Country $id"
      )
    }

  fun profileOrDefault(profile: UserProfileDto?): UserProfileDto =
    profile ?: UserProfileDto(
      kycTier1 = false,
      is2faEnabled = false,
      residency = "new_user"
    )

  fun verificationOrDefault(verification: UserVerificationDto?): UserVerificationDto =
    verification ?: UserVerificationDto(
      isVerified = false,
      isIdentityVerified = false,
      isSubVerified = false,
      isAddressVerified = false
    )

  /**
   * isVerified becomes true only when identity, address and sub verification and kycTier1 are all
   * true. twoFactorEnabled is also set to match kycTier1.
   */
  fun normalizeVerification(user: UserResponseDto): UserResponseDto {
    val verification = verificationOrDefault(user.verification)
    val profile = profileOrDefault(user.profile)
    val normalizedVerified =
      verification.isIdentityVerified == true &&
        verification.isAddressVerified == true &&
        verification.isSubVerified == true &&
        profile.kycTier1 == true

    val updatedVerification = verification.copy(isVerified = normalizedVerified)

    return user.copy(
      profile = profile,
      verification = updatedVerification,
      isVerified = normalizedVerified,
      isSubVerified = updatedVerification.isSubVerified,
      isIdentityVerified = updatedVerification.isIdentityVerified,
      isAddressVerified = updatedVerification.isAddressVerified,
      twoFactorEnabled = profile.kycTier1
    )
  }
}
