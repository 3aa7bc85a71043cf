package app.channels.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.sentry.compose.SentryModifier.sentryTag
import app.state.AccountChangeResult
import app.state.AccountType
import app.ui.components.PrimaryButton
import app.ui.components.ScreenTopBar
import app.ui.theme.AppDimens
import app.ui.theme.AppTypography
import java.util.Locale

/**
 * Selection lives in two caller-owned states: the method id and the transfer type. A null transfer
 * type means the method itself is selected.
 */
internal class WithdrawMethodsContent(
    @JvmField
    val onBack: () -> Unit,
    @JvmField
    val methods: List<AccountChangeResult>,
    @JvmField
    val selectedIdState: MutableState<Int?>,
    @JvmField
    val onSelect: (Int, String?) -> Unit,
    @JvmField
    val selectedAccountState: MutableState<String?>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.horizontalPadding)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            ScreenTopBar(stringResource(2131953578), onBack)
            Text(
                text = stringResource(2131953517),
                modifier = Modifier.padding(horizontal = 10.dp),
                style = AppTypography.label,
            )
            // ===== Filter: exclude Zelle and any Zelle accounts =====
            val filteredMethods = methods.filter { method ->
                val type = AccountType.fromValue(method.name)
                // A method is dropped if its type resolves to ZELLE, or if its name contains
                // "zelle" in any case, even when fromName gives another type.
                type != AccountType.ZELLE &&
                        !method.name.contains("zelle", ignoreCase = true)
            }
            // ===== End Zelle filter =====
            for (method in filteredMethods) {
                val accountType = AccountType.fromValue(method.name)
                val payoutType = when (accountType) {
                    AccountType.PAYPAL  -> {
                        // "express" anywhere in the name selects PAYPAL_EXPRESS. Locale.ROOT keeps
                        // the lowercasing independent of the device locale.
                        if (method.name.lowercase(Locale.ROOT).contains("express")) PayoutMethodType.PAYPAL_EXPRESS else PayoutMethodType.PAYPAL_STANDARD
                    }
                    AccountType.ZELLE   -> PayoutMethodType.ZELLE
                    AccountType.WISE    -> PayoutMethodType.WISE
                    // Both bank types, and any type not listed, map to BANK_WIRE.
                    AccountType.BANK_USA,
                    AccountType.BANK_UK     -> PayoutMethodType.BANK_WIRE
                    else                    -> PayoutMethodType.BANK_WIRE
                }

                if (method.transfersType.isEmpty()) {
                    // A method without transfer types is selected as a whole
                    PaymentMethodRow(
                        method = payoutType,
                        label = stringResource(payoutType.labelRes),
                        description = stringResource(payoutType.descriptionRes),
                        selected = selectedIdState.value == method.id && selectedAccountState.value == null,
                        onClick = {
                            selectedIdState.value = method.id
                            selectedAccountState.value = null
                        },
                    )
                    // Skips the per-type loop, so a method without transfer types yields exactly one
                    // row.
                    continue
                }
                // One row per transfer type. A row counts as selected only when both the method id
                // and the transfer type match.
                for (account in method.transfersType) {
                    PaymentMethodRow(
                        method = payoutType,
                        label = stringResource(payoutType.labelRes),
                        description = account.label,
                        selected = selectedIdState.value == method.id && selectedAccountState.value == account.value,
                        onClick = {
                            selectedIdState.value = method.id
                            selectedAccountState.value = account.value
                        },
                    )
                }
            }
            Spacer(Modifier.size(10.dp))

            // Disabled until a method id is chosen. The click rechecks the id and passes the
            // transfer type, which is null when the whole method was picked.
            PrimaryButton(
                text = stringResource(2131953511),
                onClick = {
                    val selectedId = selectedIdState.value
                    if (selectedId != null) {
                        onSelect(selectedId, selectedAccountState.value)
                    }
                },
                modifier = Modifier.sentryTag("withdraw-method-continue"),
                enabled = selectedIdState.value != null,
                height = 50.dp,
                textStyle = AppTypography.label,
            )
        }
    }
}
