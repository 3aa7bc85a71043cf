/*
 * Maps a withdrawal currency DTO into Currency, and a WithdrawalSettingMetadata into its DTO. Logo
 * and chain icon paths are trimmed first. Empty paths never reach the resolver, so they give an
 * empty URL.
 */
package obroria

import app.network.UrlResolver
import app.state.WithdrawalSettingMetadata
import com.lordavo.app.data.withdrawal.remote.dto.WithdrawalCurrencyDto
import com.lordavo.app.data.withdrawal.remote.dto.WithdrawalSettingMetadataDto
import currency.Currency

object WithdrawalCurrencyMapper {

    fun toWithdrawalCurrency(
        dto: WithdrawalCurrencyDto,
        resolver: UrlResolver,
    ): Currency {
        val responseLogo = dto.logo.trim()
        // For example, a logo of "  " trims to "", skips resolution and gives "" as logoUrl.
        val resolvedLogoUrl = responseLogo.takeIf { it.isNotEmpty() }?.let(resolver::resolveCurrencyLogoUrl).orEmpty()
        // A missing chain or icon becomes an empty string, so the checks below treat it like a
        // blank icon.
        val responseChainLogo = dto.chain?.icon?.trim().orEmpty()
        val resolvedChainLogoUrl = responseChainLogo
            .takeIf { it.isNotEmpty() }
            ?.let(resolver::resolveCurrencyLogoUrl)
            .orEmpty()

        // A null or blank name falls back to the code, and chainIcon becomes null rather than
        // empty when the trimmed icon is empty.
        return Currency(
            id = dto.id,
            code = dto.code,
            name = dto.name?.takeIf { it.isNotBlank() } ?: dto.code,
            symbol = dto.symbol.orEmpty(),
            logo = responseLogo,
            logoUrl = resolvedLogoUrl,
            decimal = dto.decimal,
            isBase = dto.isBase == true,
            type = dto.type,
            network = dto.network,
            chainTitle = dto.chain?.title,
            chainShortName = dto.chain?.shortName,
            chainIcon = responseChainLogo.takeIf { it.isNotEmpty() },
            chainIconUrl = resolvedChainLogoUrl,
        )
    }

    fun toWithdrawalSettingMetadataDto(
        setting: WithdrawalSettingMetadata,
    ): WithdrawalSettingMetadataDto {
        // Copies each setting field one-to-one into the DTO without any conversion.
        return WithdrawalSettingMetadataDto(
            type = setting.type,
            accountName = setting.accountName,
            iban = setting.iban,
            bankBranchAddress = setting.bankBranchAddress,
            country = setting.country,
            swiftCode = setting.swiftCode,
            bankBranchCity = setting.bankBranchCity,
            bankName = setting.bankName,
            bankBranchName = setting.bankBranchName,
            accountNumber = setting.accountNumber,
            zelleId = setting.zelleId,
            email = setting.email,
            phone = setting.phone,
            wiseTag = setting.wiseTag,
            routingNumber = setting.routingNumber,
            accountType = setting.accountType,
        )
    }
}
