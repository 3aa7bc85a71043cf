/*
 * Renders the SSN entry step inside the shared WelviRo frame. Every value comes from
 * AccountSsnUiState, and every user action goes out through the caller's callbacks, so the caller
 * must push updated state back for the field, checkbox and button to change.
 */
package app.ui.preview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.components.CheckboxToggle
import app.ui.components.SelectionField
import app.account.flow.AccountSsnUiState
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import io.sentry.compose.SentryModifier.sentryTag

/**
 * Stateless. Typing reaches onSsnChange and the checkbox reaches onConfirmChange. Submit is only
 * clickable when the state passes the gate on the button.
 */
@Composable
internal fun SsnContent(
    state: AccountSsnUiState,
    onSsnChange: (String) -> Unit,
    onConfirmChange: (Boolean) -> Unit,
    onSubmit: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // Shares VerificationStep.STEP_1 with the address screen, so the steps row looks the same on
    // both. The frame's back action is onNavigateBack.
    WelviRo(
        step = VerificationStep.STEP_1,
        onBack = onNavigateBack,
        title = stringResource(2131951747),
        subtitle = stringResource(2131951772),
    ) {
        Spacer(Modifier.height(AppDimens.sectionSpacing))
        // Read once so the field, the hint check and the enabled check all use the same text.
        val ssn = state.ssn
        // Multi-line with up to 3 lines. Nothing here limits length or characters, so the length
        // check on the button is the only size rule.
        SelectionField(
            text = ssn,
            onValueChange = onSsnChange,
            label = stringResource(2131951771),
            singleLine = false,
            maxLines = 3,
            textColor = MaterialTheme.colorScheme.onBackground,
        )
        // The hint appears as soon as one character exists. When the field is empty, a
        // sectionSpacing spacer takes its place so the checkbox moves less.
        if (ssn.length > 0) {
            Text(
                text = stringResource(2131951774),
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(top = 5.dp)
                    .fillMaxWidth(),
                color = AppColors.hintText,
                style = TextStyles.hint,
            )
        } else {
            Spacer(Modifier.height(AppDimens.sectionSpacing))
        }
        Spacer(Modifier.height(AppDimens.fieldSpacing))
        // Checked state comes only from state.isConfirmed, so a toggle shows only once the caller
        // updates state.
        CheckboxToggle(
            checked = state.isConfirmed,
            onCheckedChange = onConfirmChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            content = PreviewComposables.previewLambda,
        )
        Spacer(Modifier.height(AppDimens.sectionSpacing))
        // Submit requires a full 9-digit SSN and the confirmation, and is blocked while loading
        ActionButton(
            text = stringResource(2131952676),
            onClick = onSubmit,
            modifier = Modifier.sentryTag("verification-gate-ssn-submit"),
            enabled = ssn.length == 9 && state.isConfirmed && !state.isLoading,
            isSelected = state.isLoading,
            height = 50.dp,
            style = TextStyles.button,
        )
    }
}
