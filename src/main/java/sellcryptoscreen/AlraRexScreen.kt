/*
 * Compose screen for picking the account that a sell payout goes to. It lists
 * content.payoutMethods under a top bar, and tapping a row passes that method to onAction, so the
 * caller decides what the choice does. A row is bold when its id equals the id of
 * selectedPayoutMethod; with no selection, no row is bold. The add button calls onExit, not
 * onAction.
 */
package sellcryptoscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.buycrypto.navigation.PayoutState
import app.ui.components.ActionButton
import app.ui.components.ScreenTopBar
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R

/** The sell flow's receive-account step: the saved withdrawal methods to be paid out to, and a new one. */
object AlraRexScreen {
    /**
     * The modifier may be null. onBack is wired only to the top bar.
     */
    @Composable
    fun content(content: PayoutState.Content, onBack: () -> Unit, onAction: (Any?) -> Unit, onExit: () -> Unit, modifier: Modifier?) {
        // A null modifier falls back to the empty Modifier. The column fills the screen with the
        // shared screen padding.
        Column((modifier ?: Modifier).fillMaxSize().padding(horizontal = AppDimens.screenPadding)) {
            ScreenTopBar(title = stringResource(R.string.sell_receive_account_title), onBack = onBack)
            // With no methods, only this muted notice appears above the button. The loop below
            // then draws nothing.
            if (content.payoutMethods.isEmpty()) {
                Text(stringResource(R.string.sell_receive_account_none), color = AppColors.mutedText, style = TextStyles.bodySmall)
            }
            // clickable comes before padding, so the 15 dp vertical padding is part of each row's
            // tap area.
            content.payoutMethods.forEach { method ->
                // The account paid out to now is in bold.
                Text(
                    method.title,
                    modifier = Modifier.fillMaxWidth().clickable { onAction(method) }.padding(vertical = 15.dp),
                    style = TextStyles.titleMedium,
                    fontWeight = if (method.id == content.selectedPayoutMethod?.id) FontWeight.Bold else FontWeight.Normal,
                )
            }
            // A fixed 20 dp gap separates the last row, or the notice, from the button.
            Spacer(Modifier.height(20.dp))
            // Adding an account goes through onExit, so the caller can tell it apart from picking
            // an existing row.
            ActionButton(text = stringResource(R.string.sell_receive_account_add), onClick = onExit)
        }
    }
}
