/*
 * Holds reusable composable lambdas as fields of one object, exposed through @JvmField as plain
 * static fields. Three of them run in LazyItemScope and draw styled text rows from string
 * resources, and one draws a MethodItemCard for a WithdrawalSettingItem.
 */
package app.channels.picker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.state.AccountType
import app.state.WithdrawalSettingItem
import app.ui.theme.AppDimens
import app.theme.AppTypography

object PickerComposables {
    /**
     * The amount header uses contentPadding horizontally and a fixed 24dp vertically.
     */
    @JvmField
    val headerLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = androidx.compose.ui.res.stringResource(id = R.string.amount),
            modifier = Modifier.padding(horizontal = AppDimens.contentPadding, vertical = 24.dp),
            style = AppTypography.body
        )
    }
    
    /**
     * This centered title has top padding and only 5dp below, so it sits close to the subtitle
     * lambda that follows.
     */
    @JvmField
    val itemLabelLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = androidx.compose.ui.res.stringResource(id = R.string.add_new_label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.contentPadding)
                .padding(top = AppDimens.contentPadding, bottom = 5.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.title
        )
    }
    
    /**
     * The centered subtitle has bottom padding only, closing the title and subtitle block.
     */
    @JvmField
    val itemSubtitleLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = androidx.compose.ui.res.stringResource(id = R.string.add_label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.contentPadding)
                .padding(bottom = AppDimens.contentPadding),
            textAlign = TextAlign.Center,
            style = AppTypography.body
        )
    }
    
    /**
     * The account type is derived from the item's label through AccountType.fromString, and the
     * Boolean argument is passed straight through as isSelected.
     */
    @JvmField
    val itemCheckboxLambda: @Composable (app.state.WithdrawalSettingItem, Boolean) -> Unit = { item, isNew ->
        MethodItemCard(
            method = item,
            type = AccountType.fromString(item.label),
            isSelected = isNew
        )
    }
}
