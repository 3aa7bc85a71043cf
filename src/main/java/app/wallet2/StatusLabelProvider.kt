/*
 * Returns the localized status string for a Tab; the when has no else branch, so any new Tab value
 * needs its own branch here.
 */
package app.wallet2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.wallet.Tab

object StatusLabelProvider {
	@Composable
	operator fun invoke(tab: Tab): String {
		return when (tab) {
			Tab.KEEP -> stringResource(id = R.string.keep_status)
			Tab.SEND -> stringResource(id = R.string.send_status)
			Tab.RECEIVE -> stringResource(id = R.string.receive_status)
		}
	}
}
