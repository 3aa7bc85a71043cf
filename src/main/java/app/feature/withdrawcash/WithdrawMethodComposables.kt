package app.feature.withdrawcash

import androidx.compose.runtime.Composable
import app.ui.components.TextFieldLayout
import currency.Currency

object WithdrawMethodComposables {
    /**
     * Row content for a currency list: code as text, name as label, the logo leading.
     */
    val methodListContent: @Composable (Currency, Boolean) -> Unit = { currency, isSelected ->
        TextFieldLayout(
            text = currency.code,
            selected = isSelected,
            label = currency.name,
            leading = { MethodLabelContent(currency) },
        )
    }
}
