package designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.ScreenTopBar
import app.ui.components.scrollableScreen
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

/** The root of a form screen: the whole screen, scrolled when the form is taller. */
fun Modifier.screenRoot(): Modifier = scrollableScreen()

/** The title bar of a form screen with its back action. */
@Composable
fun ScreenHeader(title: String, onBack: () -> Unit) = ScreenTopBar(title = title, onBack = onBack)

/** A tinted card with one line of text; [useTopCorners] rounds the card's corners. */
@Composable
fun InfoCard(title: String, useTopCorners: Boolean, padding: Dp) {
    val shape = if (useTopCorners) AppShapes.card else androidx.compose.ui.graphics.RectangleShape
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().background(AppColors.accent.copy(alpha = 0.08f), shape).padding(padding),
        style = TextStyles.bodyMedium,
    )
}

/** A labelled text field of a form, with an optional action at its end. */
@Composable
fun FormInputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardType: KeyboardType,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        trailingIcon = trailingContent,
    )
}

/** The fee choices as label and amount. */
fun feeOptions(options: List<Pair<String, String>>): List<Pair<String, String>> = options

/**
 * The fee panel of the send form: what can be sent, the fee, what leaves the balance, a spinner
 * while the fee is worked out, and the currencies the fee can be paid in when [onOptionSelected]
 * is given ([buttonEnabled] marks the fee paid in another currency).
 */
@Composable
fun provieOptional(
    label: String,
    subtitle: String?,
    amountContent: @Composable () -> Unit,
    info: String,
    fee: String,
    balanceContent: @Composable () -> Unit,
    amount: String,
    buttonEnabled: Boolean,
    showLimits: Boolean,
    onOptionSelected: ((String) -> Unit)?,
    onInfoClick: () -> Unit,
    options: List<Pair<String, String>>,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = label, style = TextStyles.label)
            amountContent()
        }
        subtitle?.let { Text(text = it, style = TextStyles.hint) }
        Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onInfoClick), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = info, style = TextStyles.label)
            Text(text = fee, style = TextStyles.label)
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = amount, style = TextStyles.label)
            balanceContent()
        }
        if (showLimits) CircularProgressIndicator(modifier = Modifier.padding(5.dp), color = AppColors.accent)
        if (onOptionSelected != null) {
            options.forEach { (code, value) ->
                Row(modifier = Modifier.fillMaxWidth().clickable { onOptionSelected(code) }, verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = buttonEnabled, onClick = { onOptionSelected(code) })
                    Text(text = "$value $code", style = TextStyles.label)
                }
            }
        }
    }
}

/** The main action of a form: disabled unless [isEnabled], with a spinner in place of the text while [isIconVisible] and [isLoading]. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    isIconVisible: Boolean,
    isLoading: Boolean,
    maxHeight: Dp,
    textStyle: TextStyle,
) {
    Button(onClick = onClick, modifier = modifier.fillMaxWidth().heightIn(max = maxHeight), enabled = isEnabled) {
        Box(contentAlignment = Alignment.Center) {
            if (isIconVisible && isLoading) CircularProgressIndicator(color = AppColors.accent) else Text(text = text, style = textStyle)
        }
    }
}
