/*
 * Declares the Retrofit calls for withdrawals, each a suspend function returning its data in an
 * ApiEnvelope. Settings are listed with GET but created, updated and deleted with POST bodies.
 * Fiat and crypto withdrawals each have a limit check and a create call; the two create calls are
 * marked Authenticated and send the two-factor token as a header, which Retrofit leaves out when
 * it is null.
 */
package app.withdrawal.api

import app.network.Authenticated
import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.crypto.remote.dto.AvailableBalanceDataDto
import com.lordavo.app.data.crypto.remote.dto.FeeLimitsDto
import com.lordavo.app.data.selriro.remote.dto.CheckCryptoScopeAddressDataDto
import com.lordavo.app.data.selriro.remote.dto.CheckCryptoWithdrawalLimitDataDto
import com.lordavo.app.data.selriro.remote.dto.CheckCryptoWithdrawalLimitRequestDto
import com.lordavo.app.data.selriro.remote.dto.CreateCryptoWithdrawalDataDto
import com.lordavo.app.data.selriro.remote.dto.CreateCryptoWithdrawalRequestDto
import com.lordavo.app.data.withdrawal.remote.dto.AllowedWithdrawalCurrenciesRequestDto
import com.lordavo.app.data.withdrawal.remote.dto.CheckFiatWithdrawalLimitRequestDto
import com.lordavo.app.data.withdrawal.remote.dto.CreateFiatWithdrawalRequestDto
import com.lordavo.app.data.withdrawal.remote.dto.CreateWithdrawalSettingRequestDto
import com.lordavo.app.data.withdrawal.remote.dto.DeleteWithdrawalSettingRequestDto
import com.lordavo.app.data.withdrawal.remote.dto.FiatWithdrawalCreateResponseDto
import com.lordavo.app.data.withdrawal.remote.dto.FiatWithdrawalLimitResponseDto
import com.lordavo.app.data.withdrawal.remote.dto.UpdateWithdrawalSettingRequestDto
import com.lordavo.app.data.withdrawal.remote.dto.WithdrawalCurrencyDto
import com.lordavo.app.data.withdrawal.remote.dto.WithdrawalLimitsResponseDto
import com.lordavo.app.data.withdrawal.remote.dto.WithdrawalPaymentMethodDto
import com.lordavo.app.data.withdrawal.remote.dto.WithdrawalSettingDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Withdrawals: the saved payout methods (settings), fiat withdrawals to them, and crypto
 * withdrawals to an address.
 */
interface ApiService {
    /**
     * Lists the payment methods and takes no parameters.
     */
    @GET("withdrawals/payment-methods")
    suspend fun getPaymentMethods(): ApiEnvelope<List<WithdrawalPaymentMethodDto>>

    /**
     * The saved payout methods that the settings calls below create, update and delete.
     */
    @GET("withdrawals/settings")
    suspend fun getWithdrawalSettings(): ApiEnvelope<List<WithdrawalSettingDto>>

    /**
     * Create and update both return the resulting setting.
     */
    @POST("withdrawals/settings/create")
    suspend fun createWithdrawalSetting(@Body body: CreateWithdrawalSettingRequestDto): ApiEnvelope<WithdrawalSettingDto>

    @POST("withdrawals/settings/update")
    suspend fun updateSetting(@Body body: UpdateWithdrawalSettingRequestDto): ApiEnvelope<WithdrawalSettingDto>

    /**
     * Deletion goes through POST with a body; the envelope carries no data.
     */
    @POST("withdrawals/settings/delete")
    suspend fun deleteWithdrawalSetting(@Body body: DeleteWithdrawalSettingRequestDto): ApiEnvelope<Unit>

    /**
     * Read through POST with a request body.
     */
    @POST("withdrawals/allowed-currencies")
    suspend fun getAllowedCurrencies(@Body body: AllowedWithdrawalCurrenciesRequestDto): ApiEnvelope<List<WithdrawalCurrencyDto>>

    /** A null network or fee is left out of the query. */
    @GET("withdrawals/available-balance")
    suspend fun getAvailableBalance(
        @Query("currency_id") currencyId: Int,
        @Query("network_id") networkId: Int? = null,
        @Query("fee_id") feeId: Int? = null,
    ): ApiEnvelope<AvailableBalanceDataDto>

    /**
     * Takes no parameters, unlike the fiat and crypto check-limit calls below, which post a
     * request.
     */
    @GET("withdrawals/limits")
    suspend fun checkLimit(): ApiEnvelope<WithdrawalLimitsResponseDto>

    /**
     * The query key is camelCase transactionType, unlike the snake_case keys of the other calls.
     */
    @GET("fee-limits")
    suspend fun getFeeLimits(@Query("transactionType") transactionType: String): ApiEnvelope<List<FeeLimitsDto>>

    /**
     * Fiat counterpart of checkWithdrawalLimit, posting its request body.
     */
    @POST("withdrawals/fiat/check-limit")
    suspend fun checkFiatWithdrawalLimit(@Body body: CheckFiatWithdrawalLimitRequestDto): ApiEnvelope<FiatWithdrawalLimitResponseDto>

    /**
     * A null twoFactorToken sends the request without the X-Two-Factor-Token header.
     */
    @Authenticated
    @POST("withdrawals/fiat/create")
    suspend fun createFiatWithdrawal(
        @Body body: CreateFiatWithdrawalRequestDto,
        @Header("X-Two-Factor-Token") twoFactorToken: String?,
    ): ApiEnvelope<FiatWithdrawalCreateResponseDto>

    /**
     * chainId is sent as currency_id and memo as destination_tag; a null memo is left out of the
     * query.
     */
    @GET("withdrawals/crypto/check-address")
    suspend fun checkScopeAddress(
        @Query("address") address: String,
        @Query("currency_id") chainId: Int,
        @Query("destination_tag") memo: String? = null,
    ): ApiEnvelope<CheckCryptoScopeAddressDataDto>

    /**
     * Crypto counterpart of checkFiatWithdrawalLimit.
     */
    @POST("withdrawals/crypto/check-limit")
    suspend fun checkWithdrawalLimit(@Body body: CheckCryptoWithdrawalLimitRequestDto): ApiEnvelope<CheckCryptoWithdrawalLimitDataDto>

    /**
     * Like createFiatWithdrawal, a null token leaves the X-Two-Factor-Token header off.
     */
    @Authenticated
    @POST("withdrawals/crypto/create")
    suspend fun createWithdrawal(
        @Body body: CreateCryptoWithdrawalRequestDto,
        @Header("X-Two-Factor-Token") twoFactorToken: String?,
    ): ApiEnvelope<CreateCryptoWithdrawalDataDto>

    /** The amount comes rounded to scale digits with the rounding mode (java.math.RoundingMode's ordinal). */
    @GET("withdrawals/crypto/available-balance/{id}")
    suspend fun getCryptoAvailableBalance(
        @Path("id") currencyId: Int,
        @Query("scale") scale: Int,
        @Query("rounding_mode") roundingMode: Int,
    ): ApiEnvelope<AvailableBalanceDataDto>
}
