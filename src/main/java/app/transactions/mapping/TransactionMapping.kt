/*
 * Converts remote transaction DTOs into domain models: a paginated transaction list, a single
 * transaction's details, and the metadata lookup tables. All three are stateless extension
 * functions that copy fields across, and they return new objects. Currency summaries and end-user
 * pictures go through the caller's UrlResolver. The details mapper also takes a fee currency code
 * and an id-to-code map from the caller, because the DTO alone does not hold them. The metadata
 * mapper removes Zelle-related payment methods and icons.
 */
package app.transactions.mapping

import app.transaction.ExchangePair
import app.transaction.PaymentMethod
import app.transaction.Transaction
import app.transaction.TransactionDetails
import app.transaction.TransactionEndUser
import app.transaction.TransactionFeeItem
import app.transaction.TransactionFeeOtherCurrency
import app.transaction.TransactionMetadata
import app.transaction.TransactionMetadataEntry
import app.transaction.TransactionType
import app.transaction.TransactionsPage
import app.transaction.Withdrawal
import app.network.UrlResolver
import app.zelle.ZelleUtils
import com.lordavo.app.data.transactions.remote.dto.PaginatedTransactionDataDto
import com.lordavo.app.data.transactions.remote.dto.TransactionDetailsDto
import com.lordavo.app.data.transactions.remote.dto.TransactionMetadataDto
import currencymapper.CurrencyMapper

/**
 * Each row becomes a Transaction, and the paging numbers are copied as they are. hasNextPage is
 * true when nextPageUrl is non-blank or currentPage < lastPage. For example, currentPage 3 with
 * lastPage 3 and a null nextPageUrl gives false, while currentPage 2 with lastPage 3 gives true
 * even without a URL.
 */
internal fun PaginatedTransactionDataDto.toPaginatedTransactions(urlResolver: UrlResolver): TransactionsPage {
    // p names the page so the lambda below can refer to it apart from each row t.
    val p = this
    return TransactionsPage(
        transactions = p.data.map { t ->
            Transaction(
                transactionId = t.transactionId,
                uuid = t.uuid,
                amount = t.amount,
                totalFee = t.totalFee,
                total = t.total,
                transactionType = TransactionType(
                    type = t.transactionType.type,
                    label = t.transactionType.label,
                    description = t.transactionType.description,
                ),
                status = t.status,
                currency = CurrencyMapper.toCurrencySummary(t.currency, urlResolver),
                createdAt = t.createdAt,
                updatedAt = t.updatedAt,
                paymentMethod = t.paymentMethod?.let { pm ->
                    PaymentMethod(type = pm.type, label = pm.label)
                },
                exchangePair = t.metadata?.exchangePair?.let { ep ->
                    ExchangePair(
                        pairId = ep.pairId,
                        exchangeType = ep.exchangeType,
                        fromTransactionId = ep.fromTransactionId,
                        toTransactionId = ep.toTransactionId,
                        currencies = ep.currencies,
                    )
                },
                note = t.note,
                endUser = t.userEnd?.let { user ->
                    val fullName = user.fullName?.trim().orEmpty()
                    // Name and email are trimmed, and null becomes "". So a fullName of " A " is
                    // stored as "A".
                    val userEmail = user.email?.trim().orEmpty()
                    // The end user is dropped (null) when both the trimmed name and the trimmed
                    // email are empty, even if a picture is present.
                    if (fullName.isNotEmpty() || userEmail.isNotEmpty()) {
                        // A missing or blank picture gives "" rather than null. A non-blank
                        // picture is passed to resolveUrl as both of its arguments.
                        val avatarUrl = user.picture
                            ?.trim()
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { pic -> urlResolver.resolveUrl(pic, pic) }
                            ?: ""
                        // Both strings are non-null here, though one of name or email may still be
                        // "".
                        TransactionEndUser(
                            fullName = fullName,
                            email = userEmail,
                            pictureUrl = avatarUrl,
                        )
                    } else null
                },
                endUserId = t.endUserId,
                merchantId = t.merchantId,
                chargePercentage = t.chargePercentage,
                chargeFixed = t.chargeFixed,
                confirmations = t.confirmations,
                referenceId = t.referenceId,
            )
        },
        currentPage = p.currentPage,
        lastPage = p.lastPage,
        perPage = p.perPage,
        total = p.total,
        hasNextPage = (!p.nextPageUrl.isNullOrBlank()) || (p.currentPage < p.lastPage),
    )
}

/**
 * currencyCode on each fee is null when its currencyId is not a key in currencyNamesById.
 */
internal fun TransactionDetailsDto.toTransactionDetails(
    urlResolver: UrlResolver,
    feeCurrencyCode: String?,
    currencyNamesById: Map<Int, String>,
): TransactionDetails {
    // Unlike the list mapper, this one fills defaults. chargePercentage and chargeFixed fall back
    // to "0". fromAddress, toAddress, txHash and detailRaw become null when blank after trimming.
    // metadataRaw is an empty list rather than null. fees and feeOtherCurrency stay null when
    // absent.
    return TransactionDetails(
        transactionId = id,
        uuid = uuid,
        amount = amount,
        totalFee = totalFee,
        total = total,
        transactionType = TransactionType(
            type = transactionType.type,
            label = transactionType.label,
            description = transactionType.description,
        ),
        status = status,
        currency = CurrencyMapper.toCurrencySummary(currency, urlResolver),
        createdAt = createdAt,
        updatedAt = updatedAt,
        note = note,
        paymentMethod = paymentMethod?.let {
            // paymentMethod stays null when the DTO has none.
            PaymentMethod(
                type = it.type,
                label = it.label,
            )
        },
        exchangePair = metadata?.exchangePair?.let { ep ->
            ExchangePair(
                pairId = ep.pairId,
                exchangeType = ep.exchangeType,
                fromTransactionId = ep.fromTransactionId,
                toTransactionId = ep.toTransactionId,
                currencies = ep.currencies,
            )
        },
        endUserId = endUserId,
        merchantId = merchantId,
        currencyId = currencyId,
        referenceId = referenceId,
        chargePercentage = chargePercentage ?: "0",
        chargeFixed = chargeFixed ?: "0",
        feeOtherCurrency = feeOtherCurrency?.map { fee ->
            TransactionFeeOtherCurrency(
                code = fee.code,
                id = fee.id,
                amount = fee.amount,
            )
        },
        feeCurrencyCode = feeCurrencyCode,
        fees = fees?.map { fee ->
            TransactionFeeItem(
                type = fee.type,
                currencyId = fee.currencyId,
                currencyCode = currencyNamesById[fee.currencyId],
                amount = fee.amount,
                percent = fee.percent,
            )
        },
        detailRaw = detail?.detail?.trim()?.takeIf { it.isNotEmpty() },
        withdrawal = metadata?.withdrawal?.let { w ->
            Withdrawal(
                bankName = w.bankName,
                bankAccountNumber = w.bankAccountNumber,
                bankAccountName = w.bankAccountName,
                swiftCode = w.swiftCode,
                beneficiaryAddress = w.beneficiaryAddress,
                iban = w.iban,
            )
        },
        fromAddress = fromAddress?.trim()?.takeIf { it.isNotEmpty() },
        toAddress = toAddress?.trim()?.takeIf { it.isNotEmpty() },
        txHash = txHash?.trim()?.takeIf { it.isNotEmpty() },
        confirmations = confirmations,
        metadataRaw = metadata?.extraEntries?.map {
            // The entries keep the order of extraEntries. A missing metadata or a missing
            // extraEntries both give an empty list.
            TransactionMetadataEntry(key = it.key, value = it.value)
        } ?: emptyList(),
    )
}

/**
 * Builds the lookup tables, where only statuses and type get empty-map defaults. paymentMethods,
 * transactionTypeImages and paymentMethodIcons stay null when the DTO field is null.
 */
internal fun TransactionMetadataDto.toTransactionMetadata(): TransactionMetadata {
    // paymentMethods keeps its source order in a LinkedHashMap and drops any entry whose key or
    // value ZelleUtils reports as Zelle text. transactionTypeImages drops entries whose value is
    // null.
    return TransactionMetadata(
        statuses = statuses ?: emptyMap(),
        type = type ?: emptyMap(),
        paymentMethods = paymentMethods?.filterNotTo(LinkedHashMap()) { (key, value) ->
            ZelleUtils.containsZelleText(key) || ZelleUtils.containsZelleText(value)
        },
        transactionTypeImages = icons?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap(),
        paymentMethodIcons = paymentMethodIcons?.mapNotNull { (key, value) ->
            when {
                // Icon entries with a null value are left out.
                value == null -> null
                // An icon is left out when ZelleUtils flags its key.
                ZelleUtils.containsZelleText(key) -> null
                // The value is checked by a plain case-insensitive substring test, not by
                // ZelleUtils. So any value containing "ZELLE" in any case is dropped.
                value.contains("zelle", ignoreCase = true) -> null
                else -> key to value
            }
        }?.toMap(),
    )
}
