package app.currency.api

import com.lordavo.app.data.currency.remote.dto.CurrenciesListEnvelopeDto
import retrofit2.http.GET

/**
 * The currencies the app knows, with their chains and logos.
 */
interface CurrencyRemoteDataSource {
    @GET("currencies")
    suspend fun fetchCurrencies(): CurrenciesListEnvelopeDto
}
