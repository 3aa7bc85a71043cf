/*
 * Wraps the sign-in form in a pager item so it can be shown as one page, passing the state and
 * every callback straight through to SignInContent.
 */
package app.signin

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.renderPagerItem
import signin.SignInState

@Composable
fun SignInScreen(
    state: SignInState,
    onInputChanged: (String) -> Unit,
    onAddressChanged: (String) -> Unit,
    onSubmitClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onPasskeyClick: (Context) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    renderPagerItem(
        modifier = modifier
    ) {
        // The parameter order differs from SignInContent's, so arguments are named to keep each
        // callback matched; modifier goes only to the pager item.
        SignInContent(
            onBackClick = onBackClick,
            onCloseClick = onCloseClick,
            state = state,
            onInputChanged = onInputChanged,
            onAddressChanged = onAddressChanged,
            onSubmitClick = onSubmitClick,
            onPasskeyClick = onPasskeyClick,
            onSecondaryClick = onSecondaryClick
        )
    }
}
