/*
 * Renders the change-password form and connects it to AccountChangePasswordViewModel.
 * ChangePasswordContent collects the view model state and turns each keystroke into a state
 * update. PasswordFields maps that state onto three password fields, which FormScreen.renderFields
 * displays. On submit, localized confirmation strings are passed to a PasswordChangeLambda built
 * from the view model.
 */
package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account2.ChangePasswordUiState
import app.chart.FieldItem
import com.lordavo.app.R
import app.chart.FormScreen
import app.chart.PasswordChangeLambda
import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel
import kotlinx.coroutines.flow.update

@Composable
fun PasswordFields(
    state: ChangePasswordUiState,
    onOldPasswordChange: (String) -> Unit,
    onNewPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    onConfirm: (String, String) -> Unit,
    onCancel: () -> Unit,
) {
    // These strings are resolved during composition because stringResource is composable and
    // cannot be called later inside the onSubmit click lambda.
    val confirmTitle = stringResource(id = R.string.password_confirm_title)
    val confirmMessage = stringResource(id = R.string.password_confirm_message)
    val title = stringResource(id = R.string.change_password)
    val subtitle = stringResource(id = R.string.account_settings_row_password_description)
    val onSubmit = { onConfirm(confirmTitle, confirmMessage) }

    // The fields are shown in the order current, new, then confirm, and each field shows its own
    // error from state.
    val fields =
        listOf(
            FieldItem.Password(
                value = state.oldPassword,
                onValueChange = onOldPasswordChange,
                placeholder = stringResource(id = R.string.current_password),
                error = state.oldPasswordError,
            ),
            FieldItem.Password(
                value = state.newPassword,
                onValueChange = onNewPasswordChange,
                placeholder = stringResource(id = R.string.password),
                error = state.newPasswordError,
            ),
            FieldItem.Password(
                value = state.confirmPassword,
                onValueChange = onConfirmPasswordChange,
                placeholder = stringResource(id = R.string.confirm_password),
                error = state.confirmPasswordError,
            ),
        )

    // The cancel callback serves both as the back action and the cancel action.
    FormScreen.renderFields(
        title = title,
        description = subtitle,
        onBackClick = onCancel,
        onLaterClick = onCancel,
        onNextClick = onSubmit,
        fields = fields,
        isBusy = state.isLoading,
    )
}

/**
 * The confirm callback is remembered per model, so recomposition reuses one PasswordChangeLambda
 * instead of building a new one each time.
 */
@Composable
fun ChangePasswordContent(
    model: AccountChangePasswordViewModel,
    onCancel: () -> Unit,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below started, so state
    // updates are not collected while the screen is in the background.
    val value by model.state.collectAsStateWithLifecycle()
    // Each edit writes straight to mutableState and clears that field's error, so a stale error
    // disappears as soon as the user types in that field again.
    PasswordFields(
        state = value,
        onOldPasswordChange = { model.mutableState.update { state -> state.copy(oldPassword = it, oldPasswordError = null) } },
        onNewPasswordChange = { model.mutableState.update { state -> state.copy(newPassword = it, newPasswordError = null) } },
        onConfirmPasswordChange = { model.mutableState.update { state -> state.copy(confirmPassword = it, confirmPasswordError = null) } },
        onCancel = onCancel,
        onConfirm = remember(model) { PasswordChangeLambda(model) },
    )
}
