/*
 * Renders the savings screen's main action button from the UI state and hands taps straight to the
 * caller's onClick.
 */
package app.savings.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.savings.SavingsUiState
import app.ui.components.ActionButton
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R

/**
 * Full-width pill button with a 50 percent corner radius; it is clickable only while
 * isSubmittingRepeatRequest is false.
 */
@Composable
fun RegisterButtonContent(state: SavingsUiState, onClick: () -> Unit) {
    // Because enabled is read from state, the button turns on and off again on recomposition
    // whenever the submission flag changes, with no local state; the label comes from a string
    // resource.
    ActionButton(
        text = stringResource(R.string.profile_edit),
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(AppDimens.I),
        enabled = !state.isSubmittingRepeatRequest,
        cornerPercent = 50,
        textStyle = TextStyles.titleLarge,
    )
}
