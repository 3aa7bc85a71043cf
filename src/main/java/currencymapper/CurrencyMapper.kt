package currencymapper

import app.network.UrlResolver
import com.lordavo.app.data.currency.remote.dto.CurrencyDetailDto
import com.lordavo.app.data.currency.remote.dto.CurrencyDto
import currency.Currency

object CurrencyMapper {

    fun toCurrencyDetail(
        dto: CurrencyDetailDto,
        resolver: UrlResolver,
    ): Currency {
        val responseLogo = dto.logo
        val resolvedLogoUrl = resolver.resolveCurrencyLogoUrl(responseLogo)
        // A null isBase counts the same as false, so only an explicit true marks a stable coin.
        val isStableCoin = dto.isBase == true

        return Currency(
            id = dto.id,
            code = dto.code,
            name = dto.name,
            symbol = dto.symbol,
            responseLogo = responseLogo,
            resolvedLogoUrl = resolvedLogoUrl,
            decimal = dto.decimal,
            isStableCoin = isStableCoin,
            networkType = dto.type,
            network = dto.network.orEmpty(),
            chain = dto.chain?.title,
            chainCode = dto.chain?.shortName,
            responseChainLogo = dto.chain?.icon,
            resolvedChainLogoUrl = dto.chain?.icon?.let(resolver::resolveCurrencyLogoUrl).orEmpty(),
            hasDestinationTag = dto.hasDestinationTag == true,
        )
    }

    fun toCurrencySummary(
        dto: CurrencyDto,
        resolver: UrlResolver,
    ): Currency {
        val responseLogo = dto.logo
        val resolvedLogoUrl = resolver.resolveCurrencyLogoUrl(responseLogo)

        // Summary mapping always sets id to 0 and passes no chain, network or tag fields.
        return Currency(
            id = 0,
            code = dto.code,
            name = dto.name,
            symbol = dto.symbol,
            responseLogo = responseLogo,
            resolvedLogoUrl = resolvedLogoUrl,
            decimal = dto.decimal,
        )
    }
}
