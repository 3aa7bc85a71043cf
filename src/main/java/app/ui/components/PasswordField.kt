package app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

/**
 * Form field composable for password input.
 *
 * Displays a bordered password field with:
 * - The label shown inside the field as a placeholder while it is empty and unfocused
 *   (tapping it requests focus), and above the input once focused or filled
 * - Masked input by default with a visibility toggle (eye icon) on the right
 * - Password keyboard type
 * - Optional subtitle text displayed below the field; when present, the border uses the error colour
 *
 * @param value The current password input value
 * @param onValueChange Callback invoked when the password value changes (when user types)
 * @param placeholder The label text of the field
 * @param modifier Modifier applied to the field container
 * @param enabled If true, an accent-coloured suffix is shown after the label (default: true)
 * @param subtitle Optional subtitle text displayed below the field. Used for hints or error messages.
 *                 If null, no subtitle is displayed. If non-null, text is displayed below
 *                 the field and the border is highlighted in the error colour.
 * @param keyboardActions Keyboard actions passed to the input field
 */
@Composable
fun PasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    subtitle: String?,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // State for password visibility toggle
    var passwordVisible by remember { mutableStateOf(false) }

    val colors = MaterialTheme.colorScheme

    // Focus state of the input field
    val interactionSource = remember { MutableInteractionSource() }
    // Focus is read from the same interaction source passed to BasicTextField, so that instance
    // must stay wired there or isFocused stays false.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // The placeholder row is drawn over the input and takes the tap, so it needs this requester to
    // move focus into the field.
    val focusRequester = remember { FocusRequester() }

    // The label moves above the input once the field is focused or filled
    val showLabel = isFocused || value.isNotEmpty()

    // Error state is indicated by subtitle visibility instead of a boolean flag
    val isErrorState = subtitle != null

    // Error colour when a subtitle is shown, accent when focused, inactive colour otherwise
    val borderColor = if (isErrorState) {
        // The error colour wins over the focus colour, so a field with a subtitle stays red while
        // focused.
        colors.error
    } else {
        if (isFocused) {
            AppColors.accent
        } else {
            AppColors.borderInactive
        }
    }
    // Border colour changes fade over 180 ms instead of switching at once.
    val animatedBorderColor by animateColorAsState(
        targetValue = borderColor,
        animationSpec = tween(durationMillis = 180),
        label = "passwordBorder",
    )

    val textColor = if (value.isEmpty()) AppColors.accent else colors.onBackground

    // Configure password keyboard options
    val passwordKeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Password,
    )

    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, animatedBorderColor, AppShapes.field)
                .background(colors.background, AppShapes.field)
                .padding(
                    horizontal = AppDimens.fieldPaddingHorizontal,
                    vertical = if (showLabel) AppDimens.fieldPaddingVertical else 18.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Bottom,
            ) {
                // This condition is the opposite of the placeholder overlay's, so the label is
                // drawn either above the input or inside it, never both.
                if (showLabel) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = placeholder,
                            color = colors.onSurfaceVariant,
                            style = TextStyles.caption,
                        )
                        // enabled only controls this suffix; BasicTextField is given no enabled
                        // flag, so input stays editable either way.
                        if (enabled) {
                            Text(
                                text = stringResource(R.string.label_suffix),
                                color = AppColors.accent,
                                style = TextStyles.caption,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.size(AppDimens.smallSpacing))
                }
                Box(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Text input field
                    BasicTextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester),
                        textStyle = TextStyles.body.copy(color = textColor),
                        keyboardOptions = passwordKeyboardOptions,
                        keyboardActions = keyboardActions,
                        singleLine = true,
                        visualTransformation = if (passwordVisible) {
                            VisualTransformation.None
                        } else {
                            // Masking changes only what is drawn; onValueChange still receives the
                            // plain text.
                            PasswordVisualTransformation()
                        },
                        interactionSource = interactionSource,
                        cursorBrush = SolidColor(colors.primary),
                    )
                    // Label shown as placeholder; tapping it focuses the input
                    if (value.isEmpty() && !isFocused) {
                        // Declared after BasicTextField in the Box, so it sits on top. Once focus
                        // arrives or text is entered, it is removed and the label moves above the
                        // input.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { focusRequester.requestFocus() },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = placeholder,
                                color = colors.onSurfaceVariant,
                                style = TextStyles.body,
                            )
                            if (enabled) {
                                Text(
                                    text = stringResource(R.string.label_suffix),
                                    color = AppColors.accent,
                                    style = TextStyles.body,
                                )
                            }
                        }
                    }
                }
            }

            // The icon and its description show what a tap will do: while the password is visible,
            // they offer to hide it.
            val icon = if (passwordVisible) {
                painterResource(R.drawable.presence_invisible)
            } else {
                painterResource(R.drawable.presence_visible)
            }
            val iconDescription = if (passwordVisible) {
                stringResource(R.string.hide_password)
            } else {
                stringResource(R.string.show_password)
            }

            // passwordVisible uses plain remember, so it goes back to masked whenever this field
            // leaves composition.
            Icon(
                painter = icon,
                contentDescription = iconDescription,
                modifier = Modifier
                    .size(AppDimens.iconSize)
                    .clickable { passwordVisible = !passwordVisible },
                tint = colors.onSurfaceVariant,
            )
        }

        // Subtitle text displayed below the field when present
        // Used for both hints and error messages
        subtitle?.let { subtitleText ->
            Text(
                text = subtitleText,
                modifier = Modifier.padding(start = AppDimens.subtitleIndent, top = AppDimens.smallSpacing),
                color = colors.error,
                style = TextStyles.caption,
            )
        }
    }
}
