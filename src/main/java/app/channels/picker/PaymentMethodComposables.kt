/*
 * Draws withdrawal method entries and the searchable picker that lists them. MethodItemCard lays
 * out an icon, a title and an optional subtitle, and tints the whole card when it is selected.
 * MethodListPicker turns WithdrawMethodsState into the lambdas SearchableDropdown needs: title
 * labels, a case-insensitive title search, title-based equality, an add-method callback and an
 * empty-state handler.
 */
package app.channels.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.FormShapes
import components.SearchableDropdown
import icons.AccountTypeIcon
import app.state.AccountType
import app.state.WithdrawalSettingItem
import app.ui.theme.AppColors
import theme.AppTypography
import theme.Dimens
import uistate.WithdrawMethodsState

/**
 * Callers can pass their own FormShapes to change the spacing, text styles and selected background
 * that the card reads from it.
 */
@Composable
fun MethodItemCard(
    modifier: Modifier = Modifier,
    item: WithdrawalSettingItem,
    type: AccountType,
    isSelected: Boolean,
    shape: FormShapes = FormShapes(
        Dimens.horizontalPadding,
        Dimens.itemSpacing,
        Dimens.itemSpacing,
        40.dp,
        28.dp,
        4.dp,
        24.dp,
        AppTypography.label,
        AppColors.selectedItemBackground,
        AppTypography.caption,
        0.6f,
    ),
) {
    // A blank subtitle, such as "  ", becomes null, so the subtitle Text below is skipped
    // entirely.
    val subtitle = item.subtitle.takeUnless { it.isBlank() }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(if (isSelected) Modifier.background(shape.selectedBackground, RectangleShape) else Modifier)
            .padding(horizontal = shape.horizontalPadding)
            .padding(vertical = shape.verticalPadding),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(shape.iconSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon slot is always 24dp tall and 24 to 84dp wide, so a wider icon can take up
            // to 84dp and push the title right.
            Box(
                modifier = Modifier.height(24.dp).widthIn(min = 24.dp, max = 84.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // A blank icon URL is passed as null.
                AccountTypeIcon(type, item.iconUrl.takeUnless { it.isBlank() }, null)
            }
            // The title takes whatever row width is left after the icon and the spacing.
            Text(
                text = item.title,
                modifier = Modifier.weight(1f),
                color = AppColors.textPrimary,
                style = shape.titleStyle,
            )
        }
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
                color = AppColors.textSecondary,
                style = shape.subtitleStyle,
            )
        }
    }
}

@Composable
fun MethodListPicker(
    state: WithdrawMethodsState,
    onDismiss: () -> Unit,
    onMethodChange: (WithdrawalSettingItem) -> Unit,
    onAddMethodClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only an empty list gets a handler; it differs while methods are still being fetched
    val emptyStateHandler: ((String) -> Boolean)? =
        if (state.isFetchingMethods && state.availableMethods.isEmpty()) {
            { _: String -> true }
        } else if (!state.isFetchingMethods && state.availableMethods.isEmpty()) {
            { _: String -> false }
        } else {
            null
        }
    val searchHint = stringResource(2131953501)
    val pickerLoadingTitle = stringResource(2131953292)
    val itemLabel = { item: WithdrawalSettingItem -> item.title }
    // Reads availableMethods at call time and matches the query anywhere in the title, ignoring
    // case: "pal" matches "PayPal", and an empty query keeps every method.
    val searchFilter = { query: String ->
        state.availableMethods.filter { it.title.contains(query, ignoreCase = true) }
    }
    // Items are compared only by title, so two methods with the same title count as the same item.
    val sameItem = { first: WithdrawalSettingItem, second: WithdrawalSettingItem -> first.title == second.title }
    // The query text passed in is dropped; only onAddMethodClick runs.
    val onAddClick = { _: String -> onAddMethodClick() }

    // Arguments are positional, so any change to SearchableDropdown's parameters means updating
    // this call in the same order.
    SearchableDropdown(
        modifier,
        true,
        onDismiss,
        state.availableMethods,
        onMethodChange,
        pickerLoadingTitle,
        searchHint,
        true,
        false,
        false,
        itemLabel,
        searchFilter,
        null,
        sameItem,
        true,
        null,
        null,
        false,
        null,
        emptyStateHandler,
        onAddClick,
        MethodPickerSlots.content,
    )
}
