/*
 * Serves the KYC API from in-memory state held by MockVerificationStore instead of remote calls.
 * Read methods get the user from currentUser and map that DTO with the user mapping helpers. Write
 * methods take the store's runtime user and rebuild it with MockUserFactory so its verification
 * flags are recomputed. They push the result to the store's session before saving it as the new
 * runtime, and they need the runtime seeded first, since requireRuntime throws otherwise. Several
 * calls only return Success and change nothing.
 */
package app.account.repository

import app.account.AccountHomeSnapshot
import app.account.AccountSetupUser
import app.account.Country
import app.account.UserAddressSnapshot
import app.core.util.UiState
import app.core.util.UrlBuilder
import app.kyc.api2.KycApi
import app.kyc.model.DocumentType2
import app.session.UserSessionState
import app.auth.mapping.UserDtoHelpers
import app.user.mapping.toUserAddress
import app.user.mapping.toUserFlags
import app.user.mapping.toUserInfo
import com.lordavo.app.data.auth.remote.dto.UserResponseDto
import kotlinx.coroutines.flow.map

/** Mock repo for verification screens backed by in-memory runtime state. */
class MockAccountRepository(
  private val dataSource: UserSessionState,
  private val store: MockVerificationStore
) : KycApi {
  override suspend fun fetchCountries(): UiState<List<Country>> =
    UiState.Success(
      listOf(
        Country(id = 226, name = "United States"),
        Country(id = 38, name = "Canada")
      )
    )

  /**
   * Throws IllegalStateException from requireRuntime when nothing is seeded. True stores residency
   * "resident" and false stores "not_resident", on the existing profile or a default one.
   */
  override suspend fun setResidentStatus(isResident: Boolean): UiState<Unit> {
    val current = store.requireRuntime()
    val updatedUser = MockUserFactory.withProfile(
      user = current.user,
      profile = MockUserFactory.profileOrDefault(current.user.profile).copy(
        residency = if (isResident) "resident" else "not_resident"
      )
    )
    // The session is set before the runtime copy, which is the same order updateRuntime uses.
    store.dataSource.setUser(updatedUser)
    store.runtimeState = current.copy(user = updatedUser)
    return UiState.Success(Unit)
  }

  override suspend fun fetchCurrentUserProfilePictureUrl(): UiState<String?> {
    return when (val current = currentUser()) {
      is UiState.Success -> {
        // A blank picture counts as absent, so it yields Success(null) instead of resolving an
        // empty path.
        val avatar = UserDtoHelpers.extractPicture(current.data)?.takeIf { it.isNotBlank() }
        UiState.Success(avatar?.let(UrlBuilder::resolveUrl))
      }
      is UiState.Error -> UiState.Error(current.message, current.throwable)
      // currentUser only returns Success or Error, so this branch only completes the when.
      UiState.Loading -> UiState.Loading
    }
  }

  override suspend fun deleteProfileImage(): UiState<Unit> {
    return UiState.Success(Unit)
  }

  override suspend fun deleteAccount(): UiState<Unit> = UiState.Success(Unit)

  override suspend fun changePassword(oldPassword: String, newPassword: String, authToken: String?): UiState<Unit> =
    UiState.Success(Unit)

  override suspend fun fetchAddressStatus(): UiState<UserAddressSnapshot> =
    when (val current = currentUser()) {
      is UiState.Success -> UiState.Success(toUserAddress(current.data))
      is UiState.Error -> UiState.Error(current.message, current.throwable)
      UiState.Loading -> UiState.Loading
    }

  /**
   * The refresh argument is ignored; the result is the current user mapped by toUserInfo.
   */
  override suspend fun submitAddressDetails(refresh: Boolean): UiState<AccountHomeSnapshot> =
    when (val current = currentUser()) {
      is UiState.Success -> UiState.Success(toUserInfo(current.data))
      is UiState.Error -> UiState.Error(current.message, current.throwable)
      UiState.Loading -> UiState.Loading
    }

  override suspend fun submitTier2Details(
    countryId: Int,
    addressLine1: String,
    addressLine2: String,
    city: String,
    stateRegion: String,
    zipCode: String
  ): UiState<Unit> {
    val current = store.requireRuntime()
    // withProfile recomputes isVerified. The profile-complete flag is left unchanged, so these
    // address fields alone cannot make the user verified.
    val updatedUser = MockUserFactory.withProfile(
      user = current.user,
      profile = MockUserFactory.profileOrDefault(current.user.profile).copy(
        is2faEnabled = true,
        country = MockUserFactory.countryFor(countryId),
        state = stateRegion,
        city = city,
        address1 = addressLine1,
        address2 = addressLine2,
        zipCode = zipCode
      )
    )
    store.dataSource.setUser(updatedUser)
    store.runtimeState = current.copy(user = updatedUser)
    return UiState.Success(Unit)
  }

  /**
   * Only the document fields are kept; names, phone, OTP values and the tax flag are accepted but
   * not stored, and the user itself is unchanged.
   */
  override suspend fun createKycSubmission(
    firstName: String,
    lastName: String,
    phoneNumber: String?,
    identityType: Int,
    identityNumber: String,
    fileIdentityId: String,
    fileAddressId: String,
    otpId: String,
    otpCode: String,
    isUsTaxResident: Boolean
  ): UiState<Unit> {
    // An identityType id matching no DocumentType2 entry is stored as NATIONAL_ID, and the two
    // file ids go into the FileName fields.
    store.updateRuntime { current ->
      current.copy(
        identityType = DocumentType2.entries.firstOrNull { it.id == identityType } ?: DocumentType2.NATIONAL_ID,
        identityNumber = identityNumber,
        identityFileName = fileIdentityId,
        addressFileName = fileAddressId
      )
    }
    return UiState.Success(Unit)
  }

  /**
   * Clears only this repository's session; the store's runtimeState keeps its user.
   */
  override fun clearKycCache() {
    dataSource.clearUser()
  }

  override suspend fun refreshKycStatus(force: Boolean): UiState<AccountSetupUser> =
    when (val current = currentUser()) {
      is UiState.Success -> UiState.Success(toUserFlags(current.data))
      is UiState.Error -> UiState.Error(current.message, current.throwable)
      UiState.Loading -> UiState.Loading
    }

  override suspend fun uploadFileBytes(
    bytes: ByteArray,
    fileName: String
  ): UiState<String> {
    // Returns the same fixed message whatever bytes or name are given, and nothing is stored.
    return UiState.Success("Profile updated")
  }

  override suspend fun submitKycReview(
    kycId: String,
    action: String,
    comment: String?
  ): UiState<Unit> {
    return UiState.Success(Unit)
  }

  /**
   * Maps each session emission, and a null user maps to null instead of a snapshot.
   */
  override fun observeAccountHomeSnapshot() =
    dataSource.userFlow.map { dto -> dto?.let(::toUserInfo) }

  override suspend fun setSsnCode(
    note: String
  ): UiState<Unit> {
    // Any non-blank note sets residentFlag true and a blank one sets it false; the note text is
    // not stored.
    val current = store.requireRuntime()
    val updatedUser = MockUserFactory.withProfile(
      user = current.user,
      profile = MockUserFactory.profileOrDefault(current.user.profile).copy(
        residentFlag = note.isNotBlank()
      )
    )
    store.dataSource.setUser(updatedUser)
    store.runtimeState = current.copy(user = updatedUser)
    return UiState.Success(Unit)
  }

  /**
   * A null from seedUser becomes an Error, so each read method passes that message on.
   */
  private fun currentUser(): UiState<UserResponseDto> =
    store.seedUser(null)?.let { UiState.Success(it) }
      ?: UiState.Error("Mock verification user is not seeded yet.", null)
}
