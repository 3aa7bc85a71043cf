package app.kyc.api2

import app.account.AccountHomeSnapshot
import app.account.AccountSetupUser
import app.account.Country
import app.account.UserAddressSnapshot
import app.core.util.UiState
import kotlinx.coroutines.flow.Flow

/**
 * The account and profile repository: the signed-in user's profile, address, verification flags
 * and KYC submissions. Every call reports its outcome as a UiState.
 */
interface KycApi {
    suspend fun deleteAccount(): UiState<Unit>

    suspend fun fetchCurrentUserProfilePictureUrl(): UiState<String?>

    suspend fun deleteProfileImage(): UiState<Unit>

    suspend fun fetchCountries(): UiState<List<Country>>

    suspend fun changePassword(oldPassword: String, newPassword: String, authToken: String?): UiState<Unit>

    suspend fun setResidentStatus(residentStatus: Boolean): UiState<Unit>

    suspend fun setSsnCode(ssnCode: String): UiState<Unit>

    /**
     * The saved name, phone and address of the user.
     */
    suspend fun fetchAddressStatus(): UiState<UserAddressSnapshot>

    /**
     * The account snapshot, loaded again when [forceRefresh] is set.
     */
    suspend fun submitAddressDetails(forceRefresh: Boolean): UiState<AccountHomeSnapshot>

    fun observeAccountHomeSnapshot(): Flow<AccountHomeSnapshot?>

    suspend fun refreshKycStatus(forceRefresh: Boolean): UiState<AccountSetupUser>

    suspend fun submitTier2Details(
        countryId: Int,
        line1: String,
        line2: String,
        city: String,
        state: String,
        postcode: String
    ): UiState<Unit>

    suspend fun createKycSubmission(
        firstName: String,
        lastName: String,
        phone: String?,
        countryId: Int,
        state: String,
        city: String,
        addressLineOne: String,
        addressLineTwo: String,
        postcode: String,
        skipPhoneCheck: Boolean
    ): UiState<Unit>

    suspend fun submitKycReview(kycId: String, status: String, reviewNotes: String?): UiState<Unit>

    suspend fun uploadFileBytes(bytes: ByteArray, fileName: String): UiState<String?>

    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun clearKycCache()
}
