/*
 * Maps each wire transfer type to its deposit status text; the when has no else, so any new type
 * needs a branch here.
 */
package app.deposit.flow

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lordavo.app.R
import deposit.state.WireTransferType

@Composable
internal fun WireTransferType.localizedStatusText(): String = when (this) {
    WireTransferType.IN_PROCESS -> stringResource(R.string.deposit_in_processing)
    WireTransferType.COMPLETED -> stringResource(R.string.deposit_completed)
}
