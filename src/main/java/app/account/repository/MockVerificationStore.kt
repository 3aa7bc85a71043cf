/*
 * Holds the single runtime state for the verification flow and keeps the session in step with it.
 * seedUser builds a user from a parsed spec, or only refreshes the email when the spec matches the
 * current runtime. updateRuntime and the repository's direct writes push the user to dataSource
 * and then replace the runtime. The update paths go through requireRuntime.
 */
package app.account.repository

import app.kyc.model.DocumentType2
import app.session.UserSessionState
import com.lordavo.app.data.auth.remote.dto.UserProfileDto
import com.lordavo.app.data.auth.remote.dto.UserResponseDto
import com.lordavo.app.data.auth.remote.dto.UserVerificationDto

/** Owns the mock runtime and seeding logic for verification state. */
class MockVerificationStore(
  val dataSource: UserSessionState
) {
  var runtimeState: MockVerificationRuntimeState? = null

  fun requireRuntime(): MockVerificationRuntimeState {
    return runtimeState ?: error("Mock verification runtime is not seeded.")
  }

  fun seedUser(email: String?): UserResponseDto? {
    // The mock user spec is left empty, so no mock user gets seeded.
    val normalizedSpec = "".trim().takeIf { MockUserFactory.parseFlags(it) != null } ?: return null
    val existingRuntime = runtimeState
    // The same spec keeps the existing runtime, including its stored document fields, and a null
    // or blank email leaves the email as it is.
    if (existingRuntime?.spec == normalizedSpec) {
      if (!email.isNullOrBlank()) {
        updateRuntime { current -> current.copy(user = current.user.copy(email = email)) }
      }
    } else {
      val flags = MockUserFactory.parseFlags(normalizedSpec) ?: return null
      // All three verification flags follow identity, while isVerified needs personal, identity
      // and twoFactor together.
      val verification = UserVerificationDto(
        isVerified = flags.personal && flags.identity && flags.twoFactor,
        isIdentityVerified = flags.identity,
        isSubVerified = flags.identity,
        isAddressVerified = flags.identity
      )
      // For example, spec "1" gives is2faEnabled true, kycTier1 false and a US address with
      // residency not_resident. Without personal, every address field is null and residency is
      // new_user.
      val profile = UserProfileDto(
        kycTier1 = flags.twoFactor,
        is2faEnabled = flags.personal,
        country = if (flags.personal) MockUserFactory.countryFor(226) else null,
        state = if (flags.personal) "California" else null,
        city = if (flags.personal) "San Francisco" else null,
        address1 = if (flags.personal) "Market Street 1" else null,
        address2 = if (flags.personal) "Suite 100" else null,
        zipCode = if (flags.personal) "94105" else null,
        residency = if (flags.personal) "not_resident" else "new_user"
      )
      // The DTO's properties are named for their keys, so email holds the address and phone the
      // number.
      val user = UserResponseDto(
        email = email ?: "test17@mail.example",
        firstName = "test",
        lastName = "test",
        fullName = "test" + " " + "test",
        phone = "+12312131231321",
        profile = profile,
        verification = verification,
        isVerified = verification.isVerified,
        isIdentityVerified = verification.isIdentityVerified,
        isSubVerified = verification.isSubVerified,
        isAddressVerified = verification.isAddressVerified,
        twoFactorEnabled = flags.twoFactor
      )
      // A new spec replaces the whole runtime, resetting the document type to NATIONAL_ID and
      // clearing the stored document fields.
      runtimeState = MockVerificationRuntimeState(
        spec = normalizedSpec,
        user = user,
        identityType = DocumentType2.NATIONAL_ID,
        identityNumber = "",
        identityFileName = ""
      )
    }
    runtimeState?.user?.also(dataSource::setUser)
    return runtimeState?.user
  }

  fun updateRuntime(block: (MockVerificationRuntimeState) -> MockVerificationRuntimeState) {
    // requireRuntime throws before block runs when nothing is seeded. The session is set before
    // runtimeState, so a throwing setUser leaves the old runtime.
    val updated = block(requireRuntime())
    dataSource.setUser(updated.user)
    runtimeState = updated
  }
}
