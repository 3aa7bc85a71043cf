package app.ui.preview

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.account.flow.AccountSsnUiState
import app.ui.theme.TextStyles
import com.lordavo.app.R

object PreviewComposables {

    /**
     * Preview of the SSN screen before confirmation. The callbacks are empty so interactions do
     * nothing.
     */
    val previewCardLambda: @Composable () -> Unit = {
        SsnContent(
            uiState = AccountSsnUiState(
                isConfirmed = false
            ),
            onContinueButton = {},
            onRegistryClick = {},
            onNavigateBack = {},
            onSelectRegistry = {},
        )
    }

    /**
     * Same as previewCardLambda except isConfirmed is true, to show the confirmed state.
     */
    val previewDialogLambda: @Composable () -> Unit = {
        SsnContent(
            uiState = AccountSsnUiState(
                isConfirmed = true
            ),
            onContinueButton = {},
            onRegistryClick = {},
            onNavigateBack = {},
            onSelectRegistry = {},
        )
    }

    /**
     * Shows the depositing label in the body-large text style with a theme colour.
     */
    val previewLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.depositing),
            color = p0.u_2.a_6.current.o,
            style = TextStyles.bodyLarge
        )
    }
}
