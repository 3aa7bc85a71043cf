package app.home.mapper

import app.earnings.model.HoldCurrency
import app.earnings.model.HoldGroup
import app.earnings.model.HoldItem
import app.earnings.model.HoldsData

import com.lordavo.app.data.home.remote.dto.UexHoldsData

import java.math.BigDecimal

/**
 * Missing numbers become 0 or 0.0, a missing item amount becomes "0", and missing lists become
 * empty. unlockAt falls back to releaseAt, and a blank reason becomes null.
 */
object HoldsMapper {

    /**
     * totalUsd is printed without an exponent, so 1.0E7 becomes "10000000". A null total stays
     * null.
     */
    fun toHolds(data: UexHoldsData): HoldsData = HoldsData(
        totalUsd = data.totalUsd?.let { BigDecimal.valueOf(it.toDouble()).toPlainString() },
        count = data.count ?: 0,
        holds = data.holds.orEmpty().map { hold ->
            HoldGroup(
                type = hold.type ?: 0,
                typeName = hold.typeName.orEmpty(),
                amountUsd = hold.amountUsd,
                daysLeft = hold.idToken ?: 0,
                totalUsd = hold.totalCryptoAmount ?: 0.0,
                totalAmount = hold.totalAmount,
                currencyCode = hold.currencyCode,
                currencies = hold.currencies.orEmpty().map { currency ->
                    HoldCurrency(
                        currencyId = currency.currencyId ?: 0,
                        code = currency.code,
                        label = currency.label,
                        totalAmount = currency.totalAmount,
                        iconUrl = currency.iconUrl,
                        usdTotal = currency.usdTotal ?: 0.0
                    )
                },
                items = hold.holds.orEmpty().map { item ->
                    HoldItem(
                        id = item.id ?: 0,
                        currencyId = item.currencyId,
                        amount = item.amount ?: "0",
                        code = item.code,
                        name = item.name,
                        iconUrl = item.iconUrl,
                        usdAmount = item.usdAmount ?: 0.0,
                        unlockAt = item.unlockAt ?: item.releaseAt,
                        reason = item.reason?.takeIf { it.isNotBlank() }
                    )
                }
            )
        }
    )
}
