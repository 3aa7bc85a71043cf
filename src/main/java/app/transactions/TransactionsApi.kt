/*
 * Declares Retrofit suspend endpoints for transaction metadata, a paged and filtered transaction
 * list, and one transaction by numeric id. Each call suspends until the response body is converted
 * to its DTO.
 */
package app.transactions

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import com.lordavo.app.data.transactions.remote.dto.TransactionDetailResponseDto
import com.lordavo.app.data.transactions.remote.dto.TransactionMetadataResponseDto
import com.lordavo.app.data.transactions.remote.dto.TransactionsListEnvelopeDto

/**
 * API for transaction endpoints.
 *
 * Endpoints:
 * - Metadata: GET transactions/metadata
 * - List: GET transactions
 * - Detail: GET transactions/by-id/{id}
 */
interface TransactionsApi {

    @GET("transactions/metadata")
    suspend fun getMetadata(): TransactionMetadataResponseDto

    /**
     * page and per_page are always sent. Retrofit leaves out any filter whose argument is null, so
     * null means no filter on that field.
     */
    @GET("transactions")
    suspend fun getTransactions(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("filter[date_from]") dateFrom: String?,
        @Query("filter[date_to]") dateTo: String?,
        @Query("filter[currency]") currency: String?,
        @Query("filter[status]") status: String?,
        @Query("filter[type]") type: String?,
        @Query("filter[payment_method]") paymentMethod: String?,
        @Query("filter[sort_by_transaction_verification]") sortByTransactionVerification: Boolean?
    ): TransactionsListEnvelopeDto

    /**
     * id is placed into the path, so id 42 requests transactions/by-id/42.
     */
    @GET("transactions/by-id/{id}")
    suspend fun getTransactionById(
        @Path("id") id: Int
    ): TransactionDetailResponseDto
}
