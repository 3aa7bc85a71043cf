/*
 * Loads the fiat payment methods and turns each into an AccountChangeResult with a resolved icon
 * URL and its transfer types. Zelle entries are then dropped. A failure anywhere in the chain is
 * folded into a UiState.Error with a user-facing message.
 */
package app.withdrawal.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import app.state.AccountChangeResult
import app.state.AccountType
import app.state.WithdrawalTransferType

internal suspend fun WithdrawalRepositoryImpl.fiatPaymentMethods(): UiState<List<AccountChangeResult>> =
    runCatching {
        ApiEnvelopes.unwrap(settingsApi.getPaymentMethods()).map { item ->
            val rawIcon = item.img?.takeIf { it.isNotBlank() }
            // A non-blank img wins. Otherwise the icon comes from the AccountType parsed from the
            // label, and if that is also null the icon is an empty string rather than a resolved
            // URL.
            val typedIcon = rawIcon ?: AccountType.fromValue(item.label).paymentIconFor()
            // Items are built first and filtered afterwards. An item is dropped when its name
            // parses to AccountType.ZELLE or equals zelle in any case, and a null transferTypes
            // becomes an empty list.
            AccountChangeResult(
                name = item.label,
                id = item.id,
                icon = typedIcon?.let { networkStatus.resolveIconUrl(it) } ?: "",
                transfersType = (item.transferTypes ?: emptyList()).map { transfer ->
                    WithdrawalTransferType(
                        value = transfer.value,
                        label = transfer.label
                    )
                }
            )
        }.filter { item ->
            AccountType.fromValue(item.name) != AccountType.ZELLE && !item.name.equals("zelle", ignoreCase = true)
        }
    }.fold(
        onSuccess = { UiState.Success(it) },
        onFailure = { throwable ->
            UiState.Error(
                message = throwable.toUserMessage(
                    accountsApi,
                    fallback = "Unable to load payment methods."
                ),
                throwable = throwable
            )
        }
    )
