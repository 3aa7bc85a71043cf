/*
 * Provides a phone number input with a country button on its left, plus the visual transformation
 * that groups the typed digits for display. The caller owns the text: every edit goes out
 * unchanged through onValueChange, and the transformation changes only what is drawn. One
 * interaction source feeds focus into the label, the placeholder and the border color. Tapping the
 * country area only invokes onDismiss, and a non-null error recolors the border and adds a message
 * below the box.
 */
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import phone.PhoneCountry
import android.telephony.PhoneNumberUtils
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Holds no text state of its own, so the shown number changes only when the caller passes a new
 * value back in; enabled also gates both click areas.
 */
@Composable
fun phoneField(
    country: PhoneCountry,
    value: String,
    onValueChange: (String) -> Unit,
    onDismiss: () -> Unit,
    error: String?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val colorScheme = MaterialTheme.colorScheme
    // Passed to BasicTextField below, so isFocused follows the text field's focus and not the
    // country button's.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Attached to the text field so the placeholder overlay, which covers the field, can hand
    // focus to it.
    val focusRequester = remember { FocusRequester() }
    val isNumberEmpty = value.isEmpty()
    // The label row is shown above the input once it is focused or filled
    val showLabel = isFocused || !isNumberEmpty
    // Keyed on country.regionCode so the transformation is rebuilt only when the country changes, not on
    // every recomposition.
    val transformation = remember(country.regionCode) { NumericVisualTransformation(country.regionCode) }
    // Error takes priority over focus, and focus over the idle border, so an error stays red while
    // typing; each change fades over 180 ms.
    val bottomBorder by animateColorAsState(
        targetValue = if (error != null) colorScheme.error else if (isFocused) AppColors.hint else AppColors.border,
        animationSpec = tween(180),
        label = "phoneBorder",
    )
    // While the value is empty the input style uses the hint color, and it switches to
    // onBackground once any character exists.
    val countryTextColor = if (isNumberEmpty) AppColors.hint else colorScheme.onBackground

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The box keeps a fixed 60.dp height, so when the label row appears the content is
        // re-centered vertically rather than the box growing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, bottomBorder, AppShapes.inputField)
                .background(colorScheme.background, AppShapes.inputField)
                .height(60.dp)
                .padding(horizontal = AppDimens.paddingDefault),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Shows the same two strings as the placeholder, so the prompt moves from inside the
            // input to above it once the field is focused or holds text.
            if (showLabel) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(2131952792),
                        color = colorScheme.onSurfaceVariant,
                        style = TextStyles.bodyLarge
                    )
                    Text(
                        text = stringResource(2131952508),
                        color = AppColors.hint,
                        style = TextStyles.bodyLarge
                    )
                }
                Spacer(modifier = Modifier.size(AppDimens.spacingSmall))
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The country area has a fixed width and its own interaction source, so its press
                // ripple never changes the text field's focus state.
                Row(
                    modifier = Modifier
                        .width(AppDimens.countryPickerWidth)
                        .clip(AppShapes.inputField)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            enabled = enabled,
                            onClick = onDismiss,
                        ),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(30.dp, 20.dp)
                            .clip(RoundedCornerShape(2.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // countryLabel turns the region code into the two-symbol flag drawn in the
                        // 30 by 20 dp box.
                        Text(
                            text = countryLabel(country),
                            fontSize = 21.sp,
                            lineHeight = 21.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                    // The weight makes the dial code take the rest of the country area's width,
                    // with the plus sign added here and not stored.
                    Text(
                        text = "+" + country.dialCode,
                        modifier = Modifier.weight(1f),
                        color = colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = TextStyles.titleMedium,
                    )
                }

                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The raw edited text is forwarded as is; the phone keyboard only suggests
                    // digit input, and grouping comes from the visual transformation.
                    BasicTextField(
                        value = value,
                        onValueChange = { onValueChange(it) },
                        enabled = enabled,
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester),
                        textStyle = TextStyles.bodyMedium.copy(color = countryTextColor),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        visualTransformation = transformation,
                        interactionSource = interactionSource,
                        cursorBrush = SolidColor(colorScheme.primary),
                    )

                    // Placeholder that moves focus into the input when tapped
                    if (isNumberEmpty && !isFocused) {
                        // Declared after the text field inside the Box, so it draws on top of it
                        // and catches taps; it disappears as soon as the field gains focus.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(enabled = enabled) { focusRequester.requestFocus() },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = stringResource(2131952792),
                                color = colorScheme.onSurfaceVariant,
                                style = TextStyles.bodyMedium
                            )
                            Text(
                                text = stringResource(2131952508),
                                color = AppColors.hint,
                                style = TextStyles.bodyMedium
                            )
                        }
                    }
                }
            }
        }

        // The error message sits outside the bordered box, indented and just below it.
        if (error != null) {
            Text(
                text = error,
                modifier = Modifier.padding(start = AppDimens.paddingLarge, top = AppDimens.paddingTiny),
                color = colorScheme.error,
                style = TextStyles.bodyLarge
            )
        }
    }
}

/** The country's flag: the two regional-indicator symbols of its region code. */
fun countryLabel(country: PhoneCountry): String =
    country.regionCode.uppercase().map { Character.toChars(0x1F1E6 + (it - 'A')).concatToString() }.joinToString("")

/**
 * Shows the typed digits grouped the way [regionCode] writes phone numbers; the value itself keeps
 * only the digits.
 */
class NumericVisualTransformation(private val regionCode: String) : VisualTransformation {
    // Formats the whole value and builds a cursor mapping from digit positions, so cursor and
    // selection stay on the same digits after separators are inserted.
    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text
        // A null result from the formatter falls back to the raw text, which then maps one-to-one.
        val formatted = PhoneNumberUtils.formatNumber(digits, regionCode) ?: digits
        // Position in formatted text after the n-th digit, for every n from 0 to digits.length.
        val digitEnds = IntArray(digits.length + 1)
        // Counts digits met in the formatted text; digitEnds[0] stays 0, so offset 0 always maps
        // to the very start even if the formatted text opens with a separator.
        var seen = 0
        formatted.forEachIndexed { index, c ->
            if (c.isDigit() && seen < digits.length) {
                seen++
                digitEnds[seen] = index + 1
            }
        }
        // If the input has non-digit characters, or the formatter kept fewer digits, the counts
        // differ and the raw text is shown with an identity mapping. For example, "+1" has length
        // 2 but only one digit.
        if (seen < digits.length) return TransformedText(text, OffsetMapping.Identity)
        val mapping = object : OffsetMapping {
            // The cursor after the n-th typed digit lands right after that digit in the formatted
            // text, before any following separator. If the digits "212555" were shown as "(212)
            // 555", offset 3 maps to 4, just before ")".
            override fun originalToTransformed(offset: Int): Int = digitEnds[offset.coerceIn(0, digits.length)]
            // digitEnds only grows, so the last index whose end is at or before the offset is the
            // number of digits to its left. In "(212) 555", offset 6 finds digitEnds[3] = 4 and
            // gives 3; the floor of 0 guards against an offset that matches no entry.
            override fun transformedToOriginal(offset: Int): Int =
                digitEnds.indexOfLast { it <= offset }.coerceAtLeast(0)
        }
        // The display shows the formatted string while the edited value keeps only what the user
        // typed.
        return TransformedText(AnnotatedString(formatted), mapping)
    }
}
