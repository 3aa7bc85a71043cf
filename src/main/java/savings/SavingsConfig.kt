package savings

/**
 * Конфигурация программы сбережений.
 *
 * @property defaultMetalRatePercent базовая ставка для металлов
 * @property defaultCryptoRatePercent базовая ставка для криптовалют
 * @property defaultFiatRatePercent  базовая ставка для фиатных валют
 * @property currencyDefaultRates    базовые ставки по отдельным валютам
 */
data class SavingsConfig(
    val defaultMetalRatePercent: Double,
    val defaultCryptoRatePercent: Double,
    val defaultFiatRatePercent: Double,
    val currencyDefaultRates: Map<String, Double>
)
