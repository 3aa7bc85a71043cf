package app.withdrawal.repository

import auth.unwrap
import app.core.util.UiState
import network.toUserMessage
import app.state.AccountChangeResult
import app.state.AccountType
import app.state.WithdrawalTransferType

internal suspend fun WithdrawalSettingsRepository.fiatPaymentMethods(): UiState<List<AccountChangeResult>> =
    runCatching {
        // Zelle entries are dropped after mapping when either the parsed type or a
        // case-insensitive "zelle" name matches. Missing transferTypes become an empty list.
        settingsApi.getPaymentMethods().unwrap().map { item ->
            val rawIcon = item.icon?.takeIf { it.isNotBlank() }
            // A blank or missing icon falls back to the icon for the type parsed from the name. If
            // that is also null, icon becomes an empty string.
            val typedIcon = rawIcon ?: AccountType.fromValue(item.name).paymentIconFor()
            AccountChangeResult(
                name = item.name,
                id = item.id,
                icon = typedIcon?.let { networkStatus.resolveIconUrl(it) } ?: "",
                transfersType = (item.transferTypes ?: emptyList()).map { transfer ->
                    WithdrawalTransferType(
                        id = transfer.id,
                        label = transfer.name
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
                    fallback = "Unable to load payment methods.",
                    gson = accountsApi
                ),
                cause = throwable
            )
        }
    )
