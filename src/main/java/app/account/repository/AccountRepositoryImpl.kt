/*
 * Puts a profile API and a session-held user cache behind KycApi, and returns each account,
 * profile, address and KYC operation as a UiState. Reads go through getProfileDto. It serves the
 * cached user DTO unless a refresh is forced; otherwise it fetches with a bearer token and stores
 * the result. The inline write methods check the response envelope and clear the cached user on
 * success, so the next read fetches fresh data. Every failure becomes UiState.Error with a message
 * from resolveErrorMessage. Several operations are handed to helpers that receive this instance
 * and use its internal members.
 */
package app.account.repository

import app.account.AccountHomeSnapshot
import app.account.AccountSetupUser
import app.account.Country
import app.account.UserAddressSnapshot
import app.auth.mapping.ApiEnvelopes
import app.auth.mapping.UserDtoHelpers
import app.core.util.UiState
import app.core.util.UrlBuilder
import app.kyc.api2.KycApi
import app.network.toUserMessage
import app.session.UserSessionState
import app.user.mapping.toUserAddress
import app.user.mapping.toUserFlags
import app.user.mapping.toUserInfo
import auth.api.ApiException
import auth.api.ProfileApi
import com.lordavo.app.data.auth.remote.dto.ResidentStatusRequestDto
import com.lordavo.app.data.auth.remote.dto.SsnCodeRequestDto
import com.lordavo.app.data.auth.remote.dto.UserResponseDto
import com.lordavo.app.session.SessionStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * api, cache and messageResolver are internal so the helpers given this instance can reach them;
 * scope is the dispatcher that network and cache work switches to.
 */
class AccountRepositoryImpl(
    internal val api: ProfileApi,
    private val tokenStore: SessionStore,
    internal val cache: UserSessionState,
    internal val messageResolver: Json,
    private val scope: CoroutineDispatcher
) : KycApi {

    /**
     * runCatching catches both a failed request and a failed envelope check, and the cache is
     * cleared only after both succeed.
     */
    override suspend fun deleteAccount(): UiState<Unit> = withContext(scope) {
        runCatching {
            val envelope = api.deleteAccount()
            ApiEnvelopes.checkSuccess(envelope)
        }.fold(
            onSuccess = {
                cache.clearUser()
                UiState.Success(Unit)
            },
            onFailure = { throwable ->
                UiState.Error(throwable.resolveErrorMessage("Unable to delete account."), throwable)
            }
        )
    }

    /**
     * Reads the cached profile when present. The value from extractPicture is resolved through
     * UrlBuilder, and a null value stays null.
     */
    override suspend fun fetchCurrentUserProfilePictureUrl(): UiState<String?> =
        when (val result = getProfileDto(forceRefresh = false)) {
            is UiState.Success -> UiState.Success(
                UserDtoHelpers.extractPicture(result.data)?.let(UrlBuilder::resolveUrl)
            )
            is UiState.Error -> UiState.Error(result.message, result.throwable)
            // The when must cover Loading to be exhaustive, though getProfileDto only produces
            // Success or Error.
            UiState.Loading -> UiState.Loading
        }

    override suspend fun deleteProfileImage(): UiState<Unit> = withContext(scope) {
        runCatching {
            val envelope = api.deleteProfileImage()
            ApiEnvelopes.checkSuccess(envelope)
        }.fold(
            onSuccess = {
                cache.clearUser()
                UiState.Success(Unit)
            },
            onFailure = { throwable ->
                UiState.Error(throwable.resolveErrorMessage("Failed to delete profile image."), throwable)
            }
        )
    }

    /**
     * The trailing parentheses invoke the helper built with this repository, and its result is
     * returned on the dispatcher.
     */
    override suspend fun fetchCountries(): UiState<List<Country>> = withContext(scope) { FetchCountriesLambda(this@AccountRepositoryImpl)() }

    /**
     * The caller supplies authToken, possibly null, and the helper receives it as given; unlike
     * getProfileDto, this path does not read the token from the session store.
     */
    override suspend fun changePassword(oldPassword: String, newPassword: String, authToken: String?): UiState<Unit> =
        withContext(scope) { ChangePasswordLambda(this@AccountRepositoryImpl, oldPassword, newPassword, authToken)() }

    override suspend fun setResidentStatus(residentStatus: Boolean): UiState<Unit> = withContext(scope) {
        runCatching {
            val envelope = api.updateResidentStatus(ResidentStatusRequestDto(residentStatus))
            ApiEnvelopes.checkSuccess(envelope)
        }.fold(
            onSuccess = {
                cache.clearUser()
                UiState.Success(Unit)
            },
            onFailure = { throwable ->
                UiState.Error(throwable.resolveErrorMessage("Unable to update resident status."), throwable)
            }
        )
    }

    /**
     * With forceRefresh false, the address reflects whatever profile is cached until a write or
     * clearKycCache empties the cache.
     */
    override suspend fun fetchAddressStatus(): UiState<UserAddressSnapshot> =
        when (val result = getProfileDto(forceRefresh = false)) {
            is UiState.Success -> UiState.Success(toUserAddress(result.data))
            is UiState.Error -> UiState.Error(result.message, result.throwable)
            UiState.Loading -> UiState.Loading
        }

    /**
     * Only reads the profile and maps it with toUserInfo; passing true bypasses the cache and
     * refetches.
     */
    override suspend fun submitAddressDetails(forceRefresh: Boolean): UiState<AccountHomeSnapshot> =
        when (val result = getProfileDto(forceRefresh)) {
            is UiState.Success -> UiState.Success(toUserInfo(result.data))
            is UiState.Error -> UiState.Error(result.message, result.throwable)
            UiState.Loading -> UiState.Loading
        }

    override suspend fun submitTier2Details(
        countryId: Int,
        line1: String,
        line2: String,
        city: String,
        state: String,
        postcode: String
    ): UiState<Unit> = withContext(scope) {
        // The helper takes state and city before the address lines, so the arguments are reordered
        // relative to this method's parameters; keep the positions aligned when editing.
        updateProfileAddressContinuation(this@AccountRepositoryImpl, countryId, state, city, line1, line2, postcode)
    }

    /**
     * phone may be null and is sent as an empty string; skipPhoneCheck leaves it out.
     */
    override suspend fun createKycSubmission(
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
    ): UiState<Unit> = withContext(scope) {
        // The helper expects skipPhoneCheck ahead of phone, which differs from this method's
        // parameter order.
        updatePersonalInformationContinuation(
            this@AccountRepositoryImpl, firstName, lastName, skipPhoneCheck, phone, countryId, state, city,
            addressLineOne, addressLineTwo, postcode
        )
    }

    /**
     * Not suspending; it drops the whole cached user, so the next non-forced read goes to the
     * network.
     */
    override fun clearKycCache() {
        cache.clearUser()
    }

    /**
     * Maps the same profile DTO to the account-setup flags rather than to the home snapshot.
     */
    override suspend fun refreshKycStatus(forceRefresh: Boolean): UiState<AccountSetupUser> =
        when (val result = getProfileDto(forceRefresh)) {
            is UiState.Success -> UiState.Success(toUserFlags(result.data))
            is UiState.Error -> UiState.Error(result.message, result.throwable)
            UiState.Loading -> UiState.Loading
        }

    /**
     * The helper's nullable String result is passed through unchanged.
     */
    override suspend fun uploadFileBytes(bytes: ByteArray, fileName: String): UiState<String?> = withContext(scope) {
        uploadProfileImageContinuation(this@AccountRepositoryImpl, bytes, fileName)
    }

    // Serves the cached profile unless a refresh is forced; a fetched profile replaces the cache.
    private suspend fun getProfileDto(
        forceRefresh: Boolean,
    ): UiState<UserResponseDto> = withContext(scope) {
        // For example, when forceRefresh is false and a DTO is cached, it returns at once with no
        // token lookup or request; when the cache is null, execution falls through to the fetch.
        if (!forceRefresh) {
            val cached = cache.userState.value
            if (cached != null) return@withContext UiState.Success(cached)
        }
        runCatching {
            // A missing token throws inside runCatching, so it ends up as an Error like any
            // request failure.
            val token = tokenStore.accessToken()
                ?: throw IllegalStateException("Not signed in.")
            val response = api.getUser("Bearer $token")
            val data = ApiEnvelopes.unwrap(response)
            // The cache is written only after unwrap succeeds, so a failed envelope leaves the
            // previous cached user in place.
            cache.setUser(data)
            data
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { throwable ->
                UiState.Error(throwable.resolveErrorMessage("Unable to load profile."), throwable)
            }
        )
    }

    /**
     * Without the distinct JVM name, this member and the extension below would both compile to
     * resolveErrorMessage(Throwable, String) and clash.
     */
    @JvmName("resolveErrorMessageOf")
    internal fun resolveErrorMessage(error: Throwable, fallback: String): String = error.resolveErrorMessage(fallback)

    /**
     * An ApiException whose message is null or blank, for example "  ", yields the fallback; any
     * other throwable is resolved through toUserMessage with the Json instance and the same
     * fallback.
     */
    internal fun Throwable.resolveErrorMessage(fallback: String): String {
        return if (this is ApiException) {
            message?.takeIf { it.isNotBlank() } ?: fallback
        } else {
            toUserMessage(messageResolver, fallback)
        }
    }

    /**
     * A null reviewNotes is passed to the API as is, and success clears the cached user like the
     * other writes.
     */
    override suspend fun submitKycReview(
        kycId: String,
        status: String,
        reviewNotes: String?
    ): UiState<Unit> = withContext(scope) {
        runCatching {
            val envelope = api.submitKycReview(kycId, status, reviewNotes)
            ApiEnvelopes.checkSuccess(envelope)
        }.fold(
            onSuccess = {
                cache.clearUser()
                UiState.Success(Unit)
            },
            onFailure = { throwable ->
                UiState.Error(throwable.resolveErrorMessage("Unable to submit review."), throwable)
            }
        )
    }

    /**
     * Each cache emission is mapped on the collector's context; a null emission, such as after
     * clearUser, becomes null instead of a snapshot.
     */
    override fun observeAccountHomeSnapshot(): Flow<AccountHomeSnapshot?> {
        return cache.userFlow.map { dto ->
            dto?.let(::toUserInfo)
        }
    }

    /**
     * The SSN is wrapped in its request DTO, and success clears the cached user so later reads
     * refetch the profile.
     */
    override suspend fun setSsnCode(ssnCode: String): UiState<Unit> = withContext(scope) {
        runCatching {
            val envelope = api.updateSsnCode(SsnCodeRequestDto(ssnCode))
            ApiEnvelopes.checkSuccess(envelope)
        }.fold(
            onSuccess = {
                cache.clearUser()
                UiState.Success(Unit)
            },
            onFailure = { throwable ->
                UiState.Error(throwable.resolveErrorMessage("Unable to update SSN."), throwable)
            }
        )
    }
}
