/*
 * Shows one transaction in an always-expanded panel: a type label, then amount, status and date
 * rows built from label-value pairs.
 */
package app.transaction

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.util.ValueFormat
import app.ui.components.ExpandablePanel
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import com.lordavo.app.R

/**
 * The sheet of one transaction tapped in a list: its kind, amount, status and date. Tapping its
 * content hands the transaction's id on (onOpen); closing the sheet calls onClose.
 */
@Composable
fun TransactionDetailsSheet(transaction: Transaction, onClose: () -> Unit, onOpen: (Int) -> Unit) {
    // The panel's onClick is wired to onClose.
    ExpandablePanel(onClick = onClose, expanded = true, text = stringResource(R.string.wallet_transaction_details)) {
        // The whole content column is the tap target, reporting transactionId.
        Column(
            Modifier.fillMaxWidth().clickable { onOpen(transaction.transactionId) },
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(transaction.transactionType.label, style = TextStyles.bodyLarge)
            // Each pair is a string resource and its value. The amount joins figure and currency
            // code with a space, so 12.50 and USD give "12.50 USD", and createdAt goes through
            // formatUtcToLocal.
            listOf(
                R.string.wallet_transaction_amount to "${transaction.amount} ${transaction.currency.code}",
                R.string.wallet_transaction_status to transaction.status,
                R.string.wallet_transaction_date to ValueFormat.formatUtcToLocal(transaction.createdAt),
            ).forEach { (label, value) ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // SpaceBetween keeps the label at the left in the secondary colour and pushes
                    // the value to the right.
                    Text(stringResource(label), color = AppColors.textSecondary, style = TextStyles.bodyMedium)
                    Text(value, style = TextStyles.bodyLarge)
                }
            }
        }
    }
}
