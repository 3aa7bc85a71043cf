package app.welviro.navigation

import androidx.compose.runtime.State
import app.account.flow.AccountSsnUiState
import com.lordavo.app.feature.account.viewmodel.AccountSsnViewModel

/**
 * The confirmation box of the SSN step (kind 1): a tick confirms the number, an untick takes the
 * confirmation back. The form's state travels with it, as the screen remembers it keyed on both.
 */
class TextFieldContent(
    private val viewModel: AccountSsnViewModel,
    val state: State<AccountSsnUiState>,
    val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.setConfirmed(checked)
    }
}
