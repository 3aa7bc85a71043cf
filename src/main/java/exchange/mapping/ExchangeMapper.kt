/*
 * Converts exchange response DTOs into domain models: a created-exchange result, and a rate with
 * its fee list. Both functions are stateless and read only their argument.
 */
package exchange.mapping

import app.exchange.model.CreateExchangeResult
import app.exchange.model.ExchangeFee
import app.exchange.model.ExchangeRate
import com.lordavo.app.data.exchange.remote.dto.CreateExchangeResponseDto
import com.lordavo.app.data.exchange.remote.dto.ExchangeRateResponseDto

object ExchangeMapper {
    @JvmStatic
    fun mapCreateExchangeResult(dto: CreateExchangeResponseDto): CreateExchangeResult {
        val fromCurrencyCode = dto.currencyFrom.code
        val toCurrencyCode = dto.currencyTo.code
        val transaction = dto.transaction
        // Uses the first non-null of: the top-level transactionId, the nested transaction's
        // transactionId, its id, then the top-level id.
        val transactionIdValue =
            dto.transactionId
                ?: transaction?.transactionId
                ?: transaction?.id
                ?: dto.id
        // Blank URLs count as missing, so a blank top-level pdfUrl falls back to the nested
        // transaction's URL.
        val pdfUrl = dto.pdfUrl?.takeIf { it.isNotBlank() }
            ?: transaction?.pdfUrl?.takeIf { it.isNotBlank() }

        return CreateExchangeResult(
            convert = dto.convert,
            fromCurrencyCode = fromCurrencyCode,
            toCurrencyCode = toCurrencyCode,
            newBalance = dto.newBalance,
            transactionId = transactionIdValue,
            pdfUrl = pdfUrl,
        )
    }

    @JvmStatic
    internal fun mapExchangeRate(dto: ExchangeRateResponseDto): ExchangeRate {
        // A null fee list becomes an empty list, so ExchangeRate never receives null fees.
        val fees = dto.fees?.map { fee ->
            ExchangeFee(
                id = fee.id,
                code = fee.code,
                amount = fee.amount,
            )
        }.orEmpty()

        return ExchangeRate(
            dto.rate,
            dto.convert,
            dto.commission,
            dto.rateUsd,
            fees,
        )
    }
}
