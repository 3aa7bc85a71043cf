/*
 * Turns the savings config, the optional savings info and the currency list into grouped display
 * rows with APY labels. Rates come from three sources in order of precedence: server default
 * rates, then savings info percents, then config defaults. Per-currency rates are resolved first.
 * The currency list is then split by kind into fiat, general crypto, personal-rate and commodity
 * rows. Currencies with a personal rate are kept out of the general crypto and commodity groups,
 * so no currency appears twice. The format helpers build the labels and are also public for other
 * callers.
 */
package app.savings

import app.core.util.ValueFormat
import app.wallet.model.CurrencyKind
import currency.Currency
import savings.SavingsConfig
import savings.SavingsInfo

internal object SavingsPresentationMapper {
    private val stablecoinSymbols = setOf("USDT", "USDC")
    private val uexSymbols = setOf("UEX", "UEXC")

    fun buildSavingsPresentationData(
        savingConfig: SavingsConfig?,
        savingsInfo: SavingsInfo?,
        currencies: List<Currency>
    ): SavingsPresentationData {
        val currencyById = currencies.associateBy { it.id }
        // Without a config nothing can be priced, so every group is empty and every rate is zero,
        // even if savings info is present.
        if (savingConfig == null) {
            return SavingsPresentationData(
                acceptedCurrencies = emptyMap(),
                cryptoPersonalRates = emptyList(),
                metalPersonalRates = emptyList(),
                fiatRate = 0.0,
                cryptoRate = 0.0,
                metalRate = 0.0
            )
        }

        // A missing savings info, a missing saving block or an empty server list all count as "no
        // server rates". Each of these makes the config map the source of personal crypto rates.
        val defaultRates = savingsInfo?.saving?.defaultRates ?: emptyList()
        // Server rates, when there are any, replace the config map entirely. A per-currency crypto
        // rate needs a currencyId and takes its code from the rate or else from the currency list.
        // Rates with no code are dropped, and the first of any case-insensitive duplicates wins.
        val cryptoPersonalRates = if (defaultRates.isNotEmpty()) {
            defaultRates
                .filter { rate -> !rate.type.equals("metal", ignoreCase = true) && rate.currencyId != null }
                .mapNotNull { rate ->
                    val code = rate.currency?.code?.trim()?.takeIf { it.isNotEmpty() }
                        ?: rate.currencyId?.let { currencyById[it]?.code?.trim()?.takeIf { c -> c.isNotEmpty() } }
                    code?.let { ResolvedSavingsRate(it, rate.percent) }
                }
                .distinctBy { it.code.uppercase() }
        } else {
            // The config map is used as given, without the code trimming or case-insensitive
            // deduplication applied to server rates.
            savingConfig.currencyDefaultRates.map { (code, percent) ->
                ResolvedSavingsRate(code, percent)
            }
        }
        // Like crypto rates, metal rates can borrow their code from the currency list by
        // currencyId.
        val metalPersonalRates = defaultRates
            .filter { rate -> rate.type.equals("metal", ignoreCase = true) && rate.currencyId != null }
            .mapNotNull { rate ->
                // Fall back to the currency list when the rate carries no currency code of its own
                val code = rate.currency?.code?.trim()?.takeIf { it.isNotEmpty() }
                    ?: rate.currencyId?.let { currencyById[it]?.code?.trim()?.takeIf { c -> c.isNotEmpty() } }
                code?.let { ResolvedSavingsRate(it, rate.percent) }
            }
            .distinctBy { it.code.uppercase() }

        // The fiat rate ignores server default rates and only falls back from savings info to
        // config.
        val fiatRate = savingsInfo?.saving?.percentFiat ?: savingConfig.defaultFiatRatePercent
        // The general crypto rate is the first server rate that is not metal and has no
        // currencyId. For example, rates [crypto/null/4.0, crypto/7/6.0] give a cryptoRate of 4.0,
        // while currency 7 gets a personal 6.0.
        val cryptoRate =
            defaultRates
                .firstOrNull { rate -> !(rate.type.equals("metal", ignoreCase = true) || rate.currencyId != null) }
                ?.percent
                ?: (savingsInfo?.saving?.percentCrypto ?: savingConfig.defaultCryptoRatePercent)
        // Unlike the crypto rate, the metal rate skips savings info and falls back straight to
        // config.
        val metalRate =
            defaultRates
                .firstOrNull { rate -> rate.type.equals("metal", ignoreCase = true) && rate.currencyId == null }
                ?.percent
                ?: savingConfig.defaultMetalRatePercent
        // The first currency wins among codes that differ only in case. The lookup map is keyed by
        // upper case so that rate codes such as "btc" still match.
        val displayCurrencies = currencies.distinctBy { it.code.uppercase() }
        val currencyByCode = displayCurrencies.associateBy { it.code.uppercase() }
        val personalCurrencyCodes = cryptoPersonalRates.map { it.code.uppercase() }.toSet()
        val metalPersonalCodes = metalPersonalRates.map { it.code.uppercase() }.toSet()
        // This holds the id of every server rate that has a currencyId, including metal rates and
        // rates dropped for lacking a code. Any of these removes its currency from the general
        // crypto rows.
        val cryptoPersonalIds = defaultRates.mapNotNull { it.currencyId }.toSet()
        val fiatApyLabel = formatApy(fiatRate)
        val cryptoApyLabel = formatApy(cryptoRate)
        val acceptedUsd =
            displayCurrencies
                .filter {
                    // Fiat currencies plus USDT and USDC all show the fiat rate. A stablecoin
                    // classified as a commodity is left out.
                    CurrencyKind.fromCurrency(it) == CurrencyKind.FIAT ||
                        (it.code.uppercase() in stablecoinSymbols && CurrencyKind.fromCurrency(it) != CurrencyKind.COMMODITIES)
                }
                .map {
                    toCurrencyItem(
                        currencyByCode,
                        it.code,
                        fiatApyLabel,
                        isPersonalRate = false
                    )
                }
        val acceptedCrypto =
            displayCurrencies
                .filter { currency ->
                    val code = currency.code.uppercase()
                    // Personal-rate currencies are excluded by code when rates came from the
                    // config map, because those entries have no id. They are excluded by currency
                    // id when rates came from the server.
                    CurrencyKind.fromCurrency(currency) == CurrencyKind.CRYPTO &&
                        !stablecoinSymbols.contains(code) &&
                        !uexSymbols.contains(code) &&
                        if (defaultRates.isEmpty()) {
                            code !in personalCurrencyCodes
                        } else {
                            currency.id !in cryptoPersonalIds
                        }
                }
                .map {
                    toCurrencyItem(
                        currencyByCode,
                        it.code,
                        cryptoApyLabel,
                        isPersonalRate = false
                    )
                }
        // Each personal row carries its own percent rather than the shared crypto label.
        val acceptedPersonal =
            cryptoPersonalRates.map {
                toCurrencyItem(
                    currencyByCode,
                    it.code,
                    formatApy(it.percent),
                    isPersonalRate = true
                )
            }
        // Commodities without a personal metal rate show the shared metal rate. Personal metal
        // rows are appended to the commodities group, flagged as personal, and not put in the
        // personal-rates group.
        val acceptedCommodities =
            displayCurrencies
                .filter { CurrencyKind.fromCurrency(it) == CurrencyKind.COMMODITIES && it.code.uppercase() !in metalPersonalCodes }
                .map {
                    toCurrencyItem(
                        currencyByCode,
                        it.code,
                        formatApy(metalRate),
                        isPersonalRate = false
                    )
                } +
                metalPersonalRates.map {
                    toCurrencyItem(
                        currencyByCode,
                        it.code,
                        formatApy(it.percent),
                        isPersonalRate = true
                    )
                }
        return SavingsPresentationData(
            acceptedCurrencies =
                mapOf(
                    AssetType.FIAT to acceptedUsd,
                    AssetType.CRYPTO to acceptedCrypto,
                    AssetType.PERSONAL_RATES to acceptedPersonal,
                    AssetType.COMMODITIES to acceptedCommodities
                ),
            cryptoPersonalRates = cryptoPersonalRates,
            metalPersonalRates = metalPersonalRates,
            fiatRate = fiatRate,
            cryptoRate = cryptoRate,
            metalRate = metalRate
        )
    }

    fun formatApy(value: Double): String = "${formatPercent(value)} APY"

    /**
     * The Double goes through toString, so very small values such as 1.0E-5 reach the formatter in
     * exponent notation.
     */
    fun formatPercent(value: Double): String = "${ValueFormat.formatDecimal(8, value.toString(), false)}%"

    /**
     * An empty rate list gives an empty string; otherwise the label uses the highest percent.
     */
    fun formatUpToApy(rates: List<ResolvedSavingsRate>): String =
        rates.maxOfOrNull { it.percent }?.let { "up to ${formatPercent(it)} APY" }.orEmpty()

    /**
     * The first dollar sign is a literal prefix, and the second opens the template.
     */
    fun formatUsd(value: Double): String = "$${ValueFormat.formatDecimal(8, value.toString(), true)}"

    private fun toCurrencyItem(
        currencyByCode: Map<String, Currency>,
        code: String,
        apyLabel: String,
        isPersonalRate: Boolean
    ): SavingsAcceptedCurrencyItem {
        // When the code is not in the currency list, the raw code serves as both code and name and
        // the logo URL is empty. When it is found, the currency's own casing replaces the rate's
        // casing.
        val currency = currencyByCode[code.uppercase()]
        return SavingsAcceptedCurrencyItem(
            code = currency?.code ?: code,
            name = currency?.name ?: code,
            logoUrl = currency?.logoUrl.orEmpty(),
            apyLabel = apyLabel,
            isPersonalRate = isPersonalRate
        )
    }
}
