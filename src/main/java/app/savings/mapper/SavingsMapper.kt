/*
 * Converts savings DTOs into domain models, attaching Currency objects looked up by id and turning
 * the status string into an enum. toSavingsInfo hands the nested account to toAccountInfo, which
 * calls parseStatus for the status. Both public methods take the same id-to-Currency map from the
 * caller.
 */
package app.savings.mapper

import com.lordavo.app.data.savings.remote.dto.SavingsAccountInfoDto
import com.lordavo.app.data.savings.remote.dto.SavingsInfoDto
import currency.Currency
import savings.SavingsAccountInfo
import savings.SavingsAccountStatus
import savings.SavingsDefaultRate
import savings.SavingsInfo
import savings.SavingsRewards

object SavingsMapper {

    fun toAccountInfo(
        dto: SavingsAccountInfoDto,
        currencyMap: Map<Int, Currency>
    ): SavingsAccountInfo {
        // A rate's currency is null when its currencyId is not a key in currencyMap, so an empty
        // map leaves every rate without a currency.
        return SavingsAccountInfo(
            id = dto.id,
            userId = dto.userId,
            percentFiat = dto.percentFiat,
            percentCrypto = dto.percentCrypto,
            cryptoType = dto.cryptoType,
            metalType = dto.metalType,
            rejectDescription = dto.rejectDescription,
            status = parseStatus(dto.status),
            createdAt = dto.createdAt,
            defaultRates = dto.defaultRates.map { rate ->
                SavingsDefaultRate(
                    id = rate.id,
                    savingId = rate.savingId,
                    currencyId = rate.currencyId,
                    percent = rate.percent,
                    type = rate.type,
                    createdAt = rate.createdAt,
                    updatedAt = rate.updatedAt,
                    currency = currencyMap[rate.currencyId]
                )
            }
        )
    }

    fun toSavingsInfo(
        dto: SavingsInfoDto,
        currencyMap: Map<Int, Currency>
    ): SavingsInfo {
        // A null saving stays null, but null rewards become a default SavingsRewards(), so the
        // result always carries a rewards object.
        return SavingsInfo(
            saving = dto.saving?.let { toAccountInfo(it, currencyMap) },
            rewards = dto.rewards?.let {
                SavingsRewards(
                    totalRewardYearly = it.totalRewardYearly,
                    totalRewardDaily = it.totalRewardDaily,
                    amountAllTimeRewards = it.amountAllTimeRewards,
                    fiatDailyRewardInUsd = it.fiatDailyRewardInUsd,
                    cryptoDailyRewardInUsd = it.cryptoDailyRewardInUsd,
                    metalDailyRewardInUsd = it.metalDailyRewardInUsd
                )
            } ?: SavingsRewards()
        )
    }

    private fun parseStatus(raw: String?): SavingsAccountStatus {
        // Matching ignores surrounding spaces and letter case, so " reject " maps to DECLINED;
        // null, blank or any other text gives UNKNOWN.
        return when (raw?.trim()?.uppercase()) {
            "ACTIVE" -> SavingsAccountStatus.ACTIVE
            "PENDING" -> SavingsAccountStatus.PENDING
            "REJECT" -> SavingsAccountStatus.DECLINED
            "DEFAULT" -> SavingsAccountStatus.DEFAULT
            else -> SavingsAccountStatus.UNKNOWN
        }
    }
}
