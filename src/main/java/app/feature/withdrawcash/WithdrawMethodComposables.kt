package app.feature.withdrawcash

import androidx.compose.runtime.Composable
import components.TextFieldLayout
import currency.Currency

object WithdrawMethodComposables {
    /**
     * Row content for a currency list: code as label, name as subLabel, selection flag as value.
     */
    val methodListContent: @Composable (Currency, Boolean) -> Unit = { currency, isSelected ->
        TextFieldLayout(
            label = currency.code,
            value = isSelected,
            subLabel = currency.name,
            topAction = { MethodLabelContent(currency) },
            trailingAction = null,
        )
    }
}
