/*
 * Renders a screen that lists withdrawal channels from an EditorState and lets the user narrow
 * them by payment method, sending every user action out through the callbacks. Two pieces of local
 * state drive the overlays: a nullable Int that opens the confirmation dialog whenever it is
 * non-null, and a flag that opens the filter sheet. The filter options are built from
 * state.creditPanel with the All option first, and the visible rows are state.categories matched
 * against state.filter.paymentMethodId. The dialog and sheet are declared before the loading
 * check, so they stay in the composition while only a spinner is drawn.
 */
package app.channels.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.ConfirmationDialog
import app.components.EmptyState
import app.components.FilterSelector
import app.components.SelectionSheet
import app.filter.WithdrawalSettingsFilter
import app.state.WithdrawalSettingItem
import app.filter.EditorState
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.components.PrimaryButton
import app.ui.components.ScreenTopBar
import app.ui.theme.AppTypography
import com.lordavo.app.R

/**
 * Lists channels and lets the user narrow them down by payment method.
 *
 * Layout:
 * - Top bar and subtitle
 * - Filter selector and add button
 * - Scrollable list of channels, or an empty state
 */
@Composable
fun ChannelPicker(
    state: EditorState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onFilterSelected: (app.filter.WithdrawalSettingsFilter) -> Unit,
    onItemSelected: (app.state.WithdrawalSettingItem) -> Unit,
    onSelectionConfirmed: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Mutable state for tracking selection
    val selectionState = remember { mutableStateOf<Int?>(null) }

    // Set to true by the FilterSelector click and back to false on sheet dismissal; because
    // dismissOnSelect is true, picking an option closes the sheet as well.
    var showFilterSheet by remember { mutableStateOf(false) }

    // Shown while a selection waits for confirmation
    ConfirmationDialog(
        isVisible = selectionState.value != null,
        title = stringResource(id = R.string.confirm_dialog_title),
        message = stringResource(id = R.string.confirm_dialog_message),
        confirmText = stringResource(id = R.string.confirm_dialog_confirm),
        dismissText = stringResource(id = R.string.confirm_dialog_dismiss),
        onDismiss = { selectionState.value = null },
        onConfirm = {
            selectionState.value?.let { onSelectionConfirmed(it) }
            selectionState.value = null
        }
    )

    // Resolved here in composable scope so the optionLabel lambda below only compares ids and
    // returns an already resolved string.
    val allLabel = stringResource(id = R.string.filter_all)

    // Rebuilt only when state.creditPanel changes; the result keeps panel order after All, so a
    // panel of three methods yields four options.
    val filters = remember(state.creditPanel) {
        val all = app.filter.WithdrawalSettingsFilter.All
        // For a method with id 7 named "Bank", this yields id "pm-7", paymentMethodId 7 and label
        // "Bank", so option ids cannot collide with "all".
        val others = state.creditPanel.map { method ->
            app.filter.WithdrawalSettingsFilter(
                id = "pm-${method.id}",
                paymentMethodId = method.id,
                label = method.name
            )
        }
        listOf(all) + others
    }

    // A null paymentMethodId means no narrowing; the list is cached on state.categories and
    // state.filter, which covers this value because it is read from state.filter.
    val currentMethodId = state.filter.paymentMethodId
    val filteredItems = remember(state.categories, state.filter) {
        if (currentMethodId == null) {
            state.categories
        } else {
            // With a filter for method 7, only categories whose paymentMethodId is 7 remain.
            state.categories.filter { it.paymentMethodId == currentMethodId }
        }
    }

    // Both strings are resolved in composable scope and handed to the sheet as plain values.
    val sheetTitle = stringResource(id = R.string.filter_sheet_title)
    val sheetButton = stringResource(id = R.string.filter_sheet_button)

    // A filter counts as selected when it equals state.filter. Picking one calls
    // onFilterSelected and closes the sheet.
    SelectionSheet(
        isVisible = showFilterSheet,
        onDismiss = { showFilterSheet = false },
        options = filters,
        onOptionSelected = onFilterSelected,
        buttonText = sheetButton,
        title = sheetTitle,
        optionKey = { option: WithdrawalSettingsFilter -> option.id },
        isOptionSelected = { option: WithdrawalSettingsFilter -> option == state.filter },
        optionLabel = { option: WithdrawalSettingsFilter, _: Boolean ->
            if (option.id == "all") allLabel else option.label
        },
        dismissOnSelect = true,
        selectedIndicator = { SelectedIndicator() }
    )

    // Once this branch returns, the caller's modifier is not applied, since it is only used on the
    // main Column below.
    if (state.loading) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(color = AppColors.primary)
        }
        return
    }

    // The caller's modifier is extended with full size and the screen's horizontal padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = AppDimens.screenPadding)
    ) {
        ScreenTopBar(
            title = stringResource(id = R.string.channel_picker_title),
            onBack = onDismiss
        )

        Text(
            text = stringResource(id = R.string.channel_picker_subtitle),
            modifier = Modifier.padding(bottom = 16.dp),
            color = AppColors.textSecondary,
            style = AppTypography.subtitle
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The "all" id shows the localized label instead of the filter's own label, matching
            // the rule used by the sheet's optionLabel.
            val filterLabel = if (state.filter.id == "all") {
                stringResource(id = R.string.filter_all)
            } else {
                state.filter.label
            }
            FilterSelector(
                text = filterLabel,
                onClick = { showFilterSheet = true },
                modifier = Modifier.height(45.dp)
            )
            // The add button calls onConfirm directly, without the confirmation dialog, and shares
            // the 45dp height of the filter selector.
            PrimaryButton(
                text = stringResource(id = R.string.add_channel),
                onClick = onConfirm,
                modifier = Modifier.width(88.dp),
                height = 45.dp,
                textStyle = AppTypography.title
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Separates "no channels at all", which shows the illustrated empty state, from "channels
        // exist but none match the filter", which shows a short message.
        if (state.categories.isEmpty()) {
            EmptyState(
                modifier = Modifier.weight(1f),
                image = painterResource(id = R.drawable.empty_channels),
                title = stringResource(id = R.string.channel_picker_empty_title),
                message = stringResource(id = R.string.channel_picker_empty_message)
            )
        } else if (filteredItems.isEmpty()) {
            // weight(1f) makes the message take the remaining height so the trailing spacer stays
            // at the bottom.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.channel_picker_no_matches),
                    color = AppColors.textSecondary,
                    style = AppTypography.body
                )
            }
        } else {
            // weight(1f) bounds the list to the space left in the Column, which the lazy list
            // needs to scroll.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Each row passes selectionState to ChannelItemActions in its header; any non-null
                // value written to it opens the confirmation dialog, whose confirm forwards that
                // Int to onSelectionConfirmed and clears it. Tapping the row itself calls
                // onItemSelected with no confirmation.
                items(filteredItems) { item ->
                    LabeledTextBlock.showLabeledText(
                        label = item.label,
                        value = item.displayLabel,
                        logoUrl = item.logoUrl,
                        trailing = null,
                        header = { ChannelItemActions(item, selectionState) },
                        onClick = { onItemSelected(item) }
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}
