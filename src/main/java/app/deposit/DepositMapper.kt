/*
 * Converts deposit DTOs from the network layer into account-domain models. toDepositRecord picks a
 * redirect URL, then takes a checkout session id and a payment intent id from explicit Stripe
 * fields or, failing those, parses them out of that URL with the three regexes. It also maps
 * instructions through toDepositInstructions. toPaymentMethod sorts a method by substrings of its
 * lowercased alias and builds per-currency options, reading transfer type and metadata from raw
 * JSON. The object keeps no mutable state, so its functions can be called in any order.
 */
package app.deposit

import account.AccountStatus
import account.DepositCreateResult
import account.DepositInstructionDetails
import account.DepositInstructions
import account.DepositMetadataEntry
import account.DepositPaymentMethod
import account.DepositPaymentMethodCurrencyOption
import android.net.Uri
import com.lordavo.app.data.deposit.remote.dto.DepositCreateDataDto
import com.lordavo.app.data.deposit.remote.dto.DepositInstructionsDto
import com.lordavo.app.data.deposit.remote.dto.DepositPaymentMethodDto
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

object DepositMapper {
    val checkoutSessionPattern = Regex("""/c/pay/(cs_[^/?#]+)""")
    /**
     * Anchored at the start and stops at the first underscore after `pi_`, so a client secret such
     * as `pi_123_secret_abc` yields `pi_123`.
     */
    val paymentIntentPrefixPattern = Regex("""^(pi_[^_]+)""")
    /**
     * Matches the first path segment starting with `pi_`, and is used only after both query
     * parameters have failed.
     */
    val paymentIntentPathPattern = Regex("""/(pi_[^/?#]+)""")

    /** Devuelve el prefijo `pi_…` de [rawValue], o null si está en blanco o no coincide. */
    fun extractPaymentIntentId(rawValue: String?): String? {
        // A null input becomes an empty string, so the blank check below returns null for null,
        // empty and whitespace-only input alike.
        val value = rawValue?.trim().orEmpty()
        if (value.isBlank()) return null
        // A bare `pi_`, or any value not starting with `pi_`, finds no match and returns null.
        return paymentIntentPrefixPattern.find(value)?.groupValues?.getOrNull(1)
    }

    /**
     * The caller supplies paymentMethodId, which is copied through unchanged; every other field
     * comes from the DTO.
     */
    internal fun toDepositRecord(
        dto: DepositCreateDataDto,
        paymentMethodId: Int,
    ): DepositCreateResult {
        val inner = dto.data
        val stripe = inner?.stripe
        // The first non-blank candidate wins, so a blank redirectUrl falls through to stripe.url
        // and then to stripe.returnUrl.
        val redirectUrl = inner?.redirectUrl?.takeIf(String::isNotBlank)
            ?: stripe?.url?.takeIf(String::isNotBlank)
            ?: stripe?.returnUrl?.takeIf(String::isNotBlank)
        // The URL is searched only when neither explicit session field is non-blank; a URL without
        // `/c/pay/cs_…` leaves the id null.
        val checkoutSessionId = stripe?.checkoutSessionId?.takeIf(String::isNotBlank)
            ?: stripe?.sessionId?.takeIf(String::isNotBlank)
            ?: redirectUrl
                ?.takeIf(String::isNotBlank)
                ?.let { checkoutSessionPattern.find(it)?.groupValues?.getOrNull(1) }
        // Último recurso: query params de la URL y, si no, el segmento `pi_…` de su path.
        val paymentIntentId = stripe?.paymentIntentId?.takeIf(String::isNotBlank)
            ?: extractPaymentIntentId(stripe?.clientSecret)
            ?: extractPaymentIntentId(stripe?.paymentIntentClientSecret)
            ?: redirectUrl?.takeIf(String::isNotBlank)?.let { uri ->
                val parsed = Uri.parse(uri)
                // Keys are tried lazily in this order, and values not starting with `pi_` are
                // skipped, so `?payment_intent=abc&payment_intent_id=pi_9` yields `pi_9`.
                sequenceOf("payment_intent", "payment_intent_id")
                    .mapNotNull { key ->
                        parsed.getQueryParameter(key)?.takeIf { it.startsWith("pi_") }
                    }
                    .firstOrNull()
                    ?: paymentIntentPathPattern.find(uri)?.groupValues?.getOrNull(1)
            }

        // Top-level instructions take precedence over the nested ones, and paypalOrderId is always
        // null on this path.
        return DepositCreateResult(
            type = dto.type,
            transactionId = inner?.transactionId,
            verifyUrl = inner?.verifyUrl?.takeIf(String::isNotBlank),
            redirectUrl = redirectUrl,
            instructions = dto.instructions?.toDepositInstructions() ?: inner?.instructions?.toDepositInstructions(),
            checkoutSessionId = checkoutSessionId,
            paymentIntentId = paymentIntentId,
            paypalOrderId = null,
            paymentMethodId = paymentMethodId,
        )
    }

    fun DepositInstructionsDto.toDepositInstructions(): DepositInstructions {
        return let {
            DepositInstructions(
                type = it.type,
                message = it.message,
                details = it.details?.run {
                    // Inside run the details' properties are the receivers, so each field is
                    // copied one-to-one; null details stay null.
                    DepositInstructionDetails(
                        accountKind = accountKind,
                        recipientName = recipientName,
                        bankName = bankName,
                        routingNumber = routingNumber,
                        recipientAddress = recipientAddress,
                        bankAddress = bankAddress,
                        accountNumber = accountNumber,
                        email = email,
                        swiftBicCode = swiftBicCode,
                        abaRoutingNumber = abaRoutingNumber,
                        beneficiaryName = beneficiaryName,
                        ibanAccountNumber = ibanAccountNumber,
                        beneficiaryAddress = beneficiaryAddress,
                        referenceNumber = referenceNumber,
                        paymentReference = paymentReference,
                        bankCode = bankCode,
                        branchCode = branchCode,
                    )
                },
            )
        }
    }

    fun DepositPaymentMethodDto.toPaymentMethod(): DepositPaymentMethod {
        // Shadows the property with a lowercased, non-null copy used only for classification,
        // while the original alias is passed through below.
        val alias = alias?.lowercase().orEmpty()
        // The first matching branch wins, so an alias containing both "paypal" and "card" maps to
        // PAYPAL. A null or unmatched alias maps to BANK.
        val type = when {
            alias.contains("zelle") -> AccountStatus.ZELLE
            "wire" in alias || "bank_transfer" in alias -> AccountStatus.WIRE
            "paypal" in alias -> AccountStatus.PAYPAL
            "applepay" in alias -> AccountStatus.APPLE_PAY
            "googlepay" in alias -> AccountStatus.GOOGLE_PAY
            "wise" in alias -> AccountStatus.WISE
            "card" in alias || "stripe" in alias -> AccountStatus.CARD
            else -> AccountStatus.BANK
        }
        // Null currencies give no options. A missing sortOrder becomes 0. Metadata is kept only
        // from an object, and entries whose value is not a primitive or is blank are dropped.
        val currencyOptions = currencies.orEmpty().map { currency ->
            DepositPaymentMethodCurrencyOption(
                currencyId = currency.currencyId,
                alias = currency.alias,
                transferType = currency.transferType.extractTransferType(),
                sortOrder = currency.sortOrder ?: 0,
                metadata = (currency.metadata as? JsonObject)
                    ?.entries
                    ?.mapNotNull { (key, value) ->
                        val scalar = (value as? JsonPrimitive)?.contentOrNull
                            ?.takeIf(String::isNotBlank)
                            ?: return@mapNotNull null
                        DepositMetadataEntry(key = key, value = scalar)
                    }
                    .orEmpty()
                    .let(::ArrayList),
            )
        }
        // When currencies is non-null, even if empty, its ids are used with duplicates removed, so
        // ids [1, 1, 2] give [1, 2]. Only a null list falls back to currencyIds.
        return DepositPaymentMethod(
            id = id,
            name = name,
            alias = this.alias,
            type = type,
            iconUrl = iconUrl,
            currencyIds = currencies?.map { it.currencyId }?.distinct() ?: currencyIds.orEmpty(),
            currencyOptions = currencyOptions,
        )
    }

    /**
     * Only an object, through its "type" entry, and a primitive yield a value. Anything else gives
     * null.
     */
    private fun JsonElement?.extractTransferType(): String? = when (this) {
        null -> null
        is JsonObject -> (this["type"] as? JsonPrimitive)?.contentOrNull
        is JsonPrimitive -> contentOrNull
        else -> null
    }
}
