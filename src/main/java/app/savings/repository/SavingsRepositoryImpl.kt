/*
 * Handles savings actions by switching to the injected dispatcher and, for most actions, building
 * a per-action coroutine object around this repository and invoking it. updateRequest is the one
 * inline operation: it loads a currency map, sends a PENDING status update, unwraps the response
 * envelope and maps the saving into a UiState. Its internal APIs and helpers are visible to any
 * code in the module that holds this instance.
 */
package app.savings.repository

import actions.ActionHandler
import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import app.savings.mapper.SavingsMapper
import auth.api.ApiException
import com.lordavo.app.data.savings.remote.dto.UpdateSavingsStatusDataDto
import com.lordavo.app.data.savings.remote.dto.UpdateSavingsStatusRequestDto
import currency.Currency
import currency.usecase.GetCurrenciesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import savings.SavingsAccountInfo
import savings2.SavingsApi
import withdrawal.transactions.TransactionsApi

/** Savings repository; every operation runs on the injected dispatcher. */
internal class SavingsRepositoryImpl(
    internal val remoteApi: SavingsApi,
    internal val localDataSource: TransactionsApi,
    private val serializer: Json,
    private val session: GetCurrenciesUseCase,
    private val scope: CoroutineDispatcher
) : ActionHandler {

    /**
     * A fresh coroutine object is built on each call and invoked once; its result is returned
     * untyped as Any.
     */
    override suspend fun process(): Any = withContext(scope) { GetPromotionStatusCoroutine(this@SavingsRepositoryImpl)() }

    override suspend fun apply(): Any = withContext(scope) { MarkPromotionAsReadCoroutine(this@SavingsRepositoryImpl)() }

    override suspend fun submit(): Any = withContext(scope) { CreateRequestCoroutine(this@SavingsRepositoryImpl)() }

    override suspend fun updateRequest(): UiState<SavingsAccountInfo> = withContext(scope) {
        // runCatching turns a failure in the currency lookup, network call, cast or mapping into
        // UiState.Error instead of letting it escape.
        val result = runCatching {
            // A failed currency lookup yields an empty map, so mapping still runs without currency
            // details.
            val currenciesById = getCurrenciesById()
            val response = remoteApi.updateSavingsStatus(UpdateSavingsStatusRequestDto(status = "PENDING"))
            // A payload of any other type throws ClassCastException, which is reported with the
            // fallback text through toUserMessage.
            val data = ApiEnvelopes.unwrap(response) as UpdateSavingsStatusDataDto
            SavingsMapper.toAccountInfo(
                dto = data.saving,
                currencyMap = currenciesById
            )
        }
        result.fold(
            onSuccess = { UiState.Success(data = it) },
            onFailure = {
                UiState.Error(
                    message = it.errorMessageOf("Unable to update savings application."),
                    throwable = it
                )
            }
        )
    }

    /**
     * The page number is passed unchanged to the coroutine object.
     */
    override suspend fun fetch(page: Int): Any = withContext(scope) { GetTransactionsCoroutine(this@SavingsRepositoryImpl, page)() }

    override suspend fun store(): Any = withContext(scope) { GetConfigCoroutine(this@SavingsRepositoryImpl)() }

    override suspend fun remove(): Any = withContext(scope) { GetInfoCoroutine(this@SavingsRepositoryImpl)() }

    internal suspend fun getCurrenciesById(): Map<Int, Currency> {
        // Any state other than Success, including Loading, returns an empty map rather than an
        // error.
        val currencies = when (val state = session.getOnce(forceRefresh = false)) {
            is UiState.Success -> state.data
            else -> return emptyMap()
        }
        // For duplicate ids, associateBy keeps the last currency, so ids [1, 1] give one entry.
        return currencies.associateBy { it.id }
    }

    internal fun errorMessageOf(throwable: Throwable, fallback: String): String = throwable.errorMessageOf(fallback)

    /**
     * ApiException text is used unless null or blank, so " " gives the fallback; other throwables
     * are translated by toUserMessage with the JSON serializer.
     */
    private fun Throwable.errorMessageOf(fallback: String): String =
        when (this) {
            is ApiException -> message?.takeUnless { it.isBlank() } ?: fallback
            else -> toUserMessage(
                errorMapper = serializer,
                fallback = fallback
            )
        }
}
