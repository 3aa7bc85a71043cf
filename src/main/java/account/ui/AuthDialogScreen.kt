/*
 * Renders a code-verification screen from a SecurityVerificationState: a header with a resend
 * action, instruction text, an icon row, a code input and a submit button. The composable holds no
 * state of its own. Typed code leaves through onCodeChange and returns as state.code, so the
 * caller must update the state for the field to change. The error marking and the button's loading
 * look are both derived from that same state.
 */
package account.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.ApplyLayoutMode
import app.ui.components.LayoutMode
import app.ui.components.OtpInput
import app.ui.components.PrimaryButton
import app.ui.components.ScreenHeader
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import signin.SecurityVerificationState

/**
 * The modifier applies only to the outer Box, not to the inner columns.
 */
@Composable
public fun AuthDialogContent(
    state: SecurityVerificationState,
    onCodeChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onResend: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colorScheme
    // Requests the full-bleed layout mode on each composition, before any content is drawn.
    ApplyLayoutMode(LayoutMode.FullBleed)

    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Resource ids are literal integers, so they must match the app's generated resources.
            val authText = stringResource(2131952914)
            // This one spacing value scales the header and separates the icon row, the code input
            // and the button.
            val spacing = AppDimens.sectionSpacing

            ScreenHeader(
                text = authText,
                onResendClick = onResend,
                scale = spacing,
            )

            // Horizontal screen padding applies only to the body, so the header above spans the
            // full width.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.screenPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Caps the content width so the text and input don't stretch on wide screens,
                // while narrower screens use the available width.
                Column(modifier = Modifier.widthIn(max = AppDimens.contentMaxWidth)) {
                    Text(
                        text = stringResource(2131953313),
                        color = colors.onBackground,
                        style = TextStyles.body,
                    )
                    Spacer(modifier = Modifier.height(AppDimens.titleSpacing))

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(2131230965),
                            contentDescription = stringResource(2131952913),
                            modifier = Modifier.size(AppDimens.iconSize),
                            contentScale = ContentScale.Fit,
                        )
                        Spacer(modifier = Modifier.width(AppDimens.iconSpacing))
                        Text(
                            text = stringResource(2131952145),
                            color = colors.onBackground,
                            style = TextStyles.body,
                        )
                    }

                    Spacer(modifier = Modifier.height(spacing))
                    // Any non-null codeError marks the input as in error, but the message itself
                    // is not displayed here.
                    OtpInput(
                        code = state.code,
                        onCodeChange = onCodeChange,
                        isError = state.codeError != null,
                    )

                    Spacer(modifier = Modifier.height(spacing))
                    // The button shows its loading form while state.isLoading is true.
                    PrimaryButton(
                        text = stringResource(2131951764),
                        onClick = onSubmit,
                        loading = state.isLoading,
                    )
                }
            }
        }
    }
}
