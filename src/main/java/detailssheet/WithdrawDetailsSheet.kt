/*
 * Shows a panel listing each saved payout setting in the state as a row with a radio mark,
 * followed by a button for managing the methods. The sheet holds no selection of its own. Tapping
 * a row or its radio calls onSettingSelected with that setting, and the mark follows
 * state.selectedSetting once the caller updates the state. The manage button only passes the tap
 * to onManageMethods.
 */
package detailssheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filter.WithdrawCashUiState
import app.state.WithdrawalSettingItem
import app.ui.components.ExpandablePanel
import app.ui.components.SecondaryButton
import com.lordavo.app.R

/**
 * Sheet over the amount step: the saved payout methods (picking one selects it, the selected one is
 * marked) and the way to manage them.
 */
@Composable
fun WithdrawDetailsSheet(
    state: WithdrawCashUiState,
    onDismiss: () -> Unit,
    onSettingSelected: (WithdrawalSettingItem) -> Unit,
    onManageMethods: () -> Unit,
    modifier: Modifier?,
) {
    // A null modifier falls back to an empty Modifier before it reaches the panel.
    ExpandablePanel(onDismiss, modifier ?: Modifier, true, stringResource(R.string.withdraw_cash_method)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            state.allSettings.forEach { setting ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onSettingSelected(setting) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Rows are matched to the selection by id, so no row is marked while nothing
                    // is selected, and settings that share an id are marked together.
                    RadioButton(selected = setting.id == state.selectedSetting?.id, onClick = { onSettingSelected(setting) })
                    // Blank parts are dropped before joining. A label of "Bank" with a blank
                    // displayLabel shows just "Bank", and if both are blank the row's text is
                    // empty.
                    Text(listOf(setting.label, setting.displayLabel).filter(String::isNotBlank).joinToString(" · "))
                }
            }
            SecondaryButton(text = stringResource(R.string.withdraw_cash_manage_methods), onClick = onManageMethods)
        }
    }
}
