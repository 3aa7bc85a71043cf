/*
 * Maps each wire transfer type to its wire-transfer status text, drawn from resources distinct
 * from the deposit status strings of localizedStatusText.
 */
package app.deposit.flow

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lordavo.app.R
import deposit.state.WireTransferType

@Composable
internal fun WireTransferType.localizedSecondaryStatusText(): String = when (this) {
    WireTransferType.IN_PROCESS -> stringResource(R.string.wire_transfer_in_processing)
    WireTransferType.COMPLETED -> stringResource(R.string.wire_transfer_completed)
}
