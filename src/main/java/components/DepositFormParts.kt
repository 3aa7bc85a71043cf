/*
 * Stateless Compose pieces: each takes its text, values and callbacks from the caller, so the
 * caller owns the field's value and the button's loading state. Colours and text styles come from
 * AppColors and TextStyles. PaymentCardForm reuses IntroductionText with padding, and
 * PaymentRequestTab wraps ActionButton.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/** The deposit form's parts: labelled rows, the amount field and the review button. */

@Composable
fun Modifier.screenContentGesture(): Modifier = verticalScroll(rememberScrollState())

/**
 * clickable comes before padding, so the 8 dp above and below the text are part of the touch area.
 */
@Composable
fun InfoButton(text: String, onClick: () -> Unit) {
    Text(text, modifier = Modifier.clickable(onClick = onClick).padding(vertical = 8.dp), color = AppColors.accent, style = TextStyles.caption)
}

/** A labelled value with an action that opens its picker; [checkBox] and [content] show beside it. */
@Composable
fun ItemListBase(
    label: String,
    value: String,
    actionLabel: String,
    onClick: () -> Unit,
    spacing: Dp,
    checkBox: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // spacing separates the label, the row and the optional content below it.
    Column(verticalArrangement = Arrangement.spacedBy(spacing)) {
        Text(label, color = AppColors.secondaryText, style = TextStyles.caption)
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the value the leftover width, which keeps the check box and action
            // label at the row's end.
            Text(value, modifier = Modifier.weight(1f), color = AppColors.textPrimary, style = TextStyles.titleLarge)
            checkBox?.invoke()
            // The 10 dp start padding falls inside the clickable area, as in InfoButton.
            Text(actionLabel, modifier = Modifier.clickable(onClick = onClick).padding(start = 10.dp), color = AppColors.accent, style = TextStyles.caption)
        }
        content?.invoke()
    }
}

@Composable
fun TextField(value: String, onValueChange: (String) -> Unit, label: String, keyboardType: KeyboardType) {
    // keyboardType only picks the keyboard; typed text isn't filtered, and the field shows a new
    // value only once the caller passes it back.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
fun IntroductionText(label: String, value: String, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth()) {
        // The weighted label pushes the value to the right edge.
        Text(label, modifier = Modifier.weight(1f), color = AppColors.secondaryText, style = TextStyles.bodyMedium)
        Text(value, color = AppColors.textPrimary, style = TextStyles.bodyMedium)
    }
}

/**
 * The same row, inset 15 dp on each side.
 */
@Composable
fun PaymentCardForm(label: String, value: String) = IntroductionText(label, value, Modifier.padding(horizontal = 15.dp))

/** The form's main button; it stays disabled while [isLoading]. */
@Composable
fun PaymentRequestTab(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    isEnabled: Boolean,
    isLoading: Boolean,
    fillWidth: Boolean,
    rainbowButtonHeight: Dp,
    textStyle: TextStyle,
) {
    // The button is enabled only when isEnabled is true and isLoading is false, so both true gives
    // a disabled button. fillWidth appends fillMaxWidth after the caller's modifier.
    ActionButton(
        text = text,
        onClick = onClick,
        modifier = if (fillWidth) modifier.fillMaxWidth() else modifier,
        enabled = isEnabled && !isLoading,
        height = rainbowButtonHeight,
        style = textStyle,
    )
}
