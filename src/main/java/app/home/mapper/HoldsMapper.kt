package app.home.mapper

import app.earnings.model.HoldCurrency
import app.earnings.model.HoldGroup
import app.earnings.model.HoldItem
import app.earnings.model.HoldsData

import com.lordavo.app.data.home.remote.dto.UexHoldsData

import java.math.BigDecimal

/**
 * Missing numbers become 0 or 0.0, a missing item amount becomes "0", and missing lists become
 * empty. releaseAt is unlockAt, falling back to expiredAt, and a blank reason becomes null.
 */
object HoldsMapper {

    /**
     * totalAmountUsd is printed without an exponent, so 1.0E7 becomes "10000000". A null total stays
     * null.
     */
    fun toHolds(data: UexHoldsData): HoldsData = HoldsData(
        totalAmountUsd = data.totalAmountUsd?.let { BigDecimal.valueOf(it.toDouble()).toPlainString() },
        count = data.count ?: 0,
        holds = data.holds.orEmpty().map { hold ->
            HoldGroup(
                type = hold.type ?: 0,
                typeName = hold.typeName.orEmpty(),
                amount = hold.amount,
                currencyId = hold.currencyId,
                holdDays = hold.holdDays ?: 0,
                totalAmountUsd = hold.totalAmountUsd ?: 0.0,
                depositAt = hold.depositAt,
                currencies = hold.currencies.orEmpty().map { currency ->
                    HoldCurrency(
                        currencyId = currency.currencyId ?: 0,
                        currencyCode = currency.currencyCode,
                        currencyFrom = currency.currencyFrom,
                        currencyTo = currency.currencyTo,
                        amount = currency.amount,
                        usdAmount = currency.usdAmount ?: 0.0
                    )
                },
                items = hold.items.orEmpty().map { item ->
                    HoldItem(
                        id = item.id ?: 0,
                        currencyId = item.currencyId,
                        amount = item.amount ?: "0",
                        currencyCode = item.currencyCode,
                        currencyFrom = item.currencyFrom,
                        currencyTo = item.currencyTo,
                        usdAmount = item.usdAmount ?: 0.0,
                        releaseAt = item.unlockAt ?: item.expiredAt,
                        reason = item.reason?.takeIf { it.isNotBlank() }
                    )
                }
            )
        }
    )
}
