/*
 * Converts currency DTOs into the Currency model and turns logo paths into URLs through the
 * UrlResolver passed in. The detail mapping also copies chain data and turns nullable flags into
 * strict booleans. The summary mapping fills only code, name, symbol, logo and decimal.
 */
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
        // A null isBase maps to false, and so does a null hasDestinationTag below.
        val isStableCoin = dto.isBase == true

        return Currency(
            id = dto.id,
            code = dto.code,
            name = dto.name,
            symbol = dto.symbol,
            logo = responseLogo,
            logoUrl = resolvedLogoUrl,
            decimal = dto.decimal,
            isBase = isStableCoin,
            type = dto.type,
            network = dto.network.orEmpty(),
            chainTitle = dto.chain?.title,
            chainShortName = dto.chain?.shortName,
            chainIcon = dto.chain?.icon,
            chainIconUrl = dto.chain?.icon?.let(resolver::resolveCurrencyLogoUrl).orEmpty(),
            hasDestinationTag = dto.hasDestinationTag == true,
        )
    }

    fun toCurrencySummary(
        dto: CurrencyDto,
        resolver: UrlResolver,
    ): Currency {
        val responseLogo = dto.logo
        val resolvedLogoUrl = resolver.resolveCurrencyLogoUrl(responseLogo)

        // The id is fixed at 0, and the Currency fields not passed here keep their defaults.
        return Currency(
            id = 0,
            code = dto.code,
            name = dto.name,
            symbol = dto.symbol,
            logo = responseLogo,
            logoUrl = resolvedLogoUrl,
            decimal = dto.decimal,
        )
    }
}
