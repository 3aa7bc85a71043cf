package app.kyc.api2

import Bf.g_2
import app.account.AccountHomeSnapshot
import app.kyc.model.SumSubRejectedStatus
import app.kyc.model.VerificationStatus
import app.network.ApiResult

/**
 * Outcomes come back as Result, except fetchAccessToken, which uses ApiResult and needs separate
 * unwrapping.
 */
interface KycApi {
    /**
     * Exposes the current account snapshot alongside the suspending calls.
     */
    val state: g_2<AccountHomeSnapshot>

    suspend fun refreshStatus(force: Boolean = false): Result<AccountHomeSnapshot>

    suspend fun fetchSumSubRejectLabels(): Result<Map<String, String>>

    suspend fun fetchSumSubRejectedStatus(token: String): Result<SumSubRejectedStatus>

    suspend fun fetchIdentityStatus(): Result<VerificationStatus>

    suspend fun fetchAddressStatus(): Result<VerificationStatus>

    /**
     * Unlike the other fetches, this returns ApiResult.
     */
    suspend fun fetchAccessToken(): ApiResult<String>

    suspend fun submitTier2Details(
        tierId: Int,
        nameLabel: String,
        middleName: String,
        line1: String,
        line2: String,
        city: String
    ): Result<Unit>

    /**
     * Only countryLabel may be null here; the parameters ending in OrNull still take non-null
     * strings.
     */
    suspend fun submitAdvancedKycDetails(
        firstNameOrNull: String,
        middleNameOrNull: String,
        countryLabel: String?,
        countryId: Int,
        address1: String,
        address2: String,
        townCity: String,
        address3: String,
        postCode: String,
        advanceOpted: Boolean
    ): Result<Unit>

    suspend fun submitIdentityDetails(advanceOpted: Boolean): Result<Unit>

    suspend fun submitAddressDetails(advanceOpted: Boolean): Result<Unit>

    suspend fun submitKycReview(token: String, reviewDateIso: String, displayName: String?): Result<Unit>

    suspend fun uploadStandaloneFile(fileBytes: ByteArray, fileName: String): Result<String>

    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun clearCache()
}
