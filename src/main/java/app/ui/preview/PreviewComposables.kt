/*
 * Supplies composable lambdas for previews. Two render SsnContent with no-op callbacks and a state
 * that differs only in isConfirmed, and one renders a single string resource as text.
 */
package app.ui.preview

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.account.flow.AccountSsnUiState
import app.ui.theme.TextStyles
import com.lordavo.app.R

object PreviewComposables {

    /**
     * Passes isConfirmed = false and leaves every other AccountSsnUiState field at its default.
     */
    val previewCardLambda: @Composable () -> Unit = {
        SsnContent(
            state = AccountSsnUiState(
                isConfirmed = false
            ),
            onSsnChange = {},
            onConfirmChange = {},
            onSubmit = {},
            onNavigateBack = {},
        )
    }

    /**
     * Matches previewCardLambda except that isConfirmed is true.
     */
    val previewDialogLambda: @Composable () -> Unit = {
        SsnContent(
            state = AccountSsnUiState(
                isConfirmed = true
            ),
            onSsnChange = {},
            onConfirmChange = {},
            onSubmit = {},
            onNavigateBack = {},
        )
    }

    /**
     * Shows the SSN confirmation label in the body-large text style with a theme colour.
     */
    val previewLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.depositing),
            color = MaterialTheme.colorScheme.onBackground,
            style = TextStyles.bodyLarge
        )
    }
}
