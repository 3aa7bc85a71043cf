/*
 * Three composables build pill-shaped and field-shaped form controls from Compose foundation
 * pieces and the app theme values. KYCPill draws a clickable rounded row with an optional label
 * above it, and its text colour, chevron rotation and chevron tint animate with the enabled flag.
 * SelectionField is the general field. It either wraps a BasicTextField with a floating label, a
 * placeholder and an empty-value error, or, when given a click handler, shows the value as plain
 * text and acts as a selector. SelectionDropdown drives SelectionField in selector mode, passing a
 * no-op value callback and a chevron in the trailing slot. Each call keeps its own focus and error
 * state through remember, so the caller owns only the text value.
 */
package app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

/**
 * Shows title, or subtitle when title is empty, on a single ellipsized line. enabled acts as an
 * active switch: it turns the text and chevron to AppColors.active and flips the chevron by 180
 * degrees. It never blocks the click; onClick fires on every tap.
 */
@Composable
@JvmName("KYCPill")
fun KYCPill(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    actionLabel: String? = null,
    enabled: Boolean = false,
    colorValue: Color = AppColors.primary,
    tag: String? = null,
    startPadding: Dp = 15.dp,
    endPadding: Dp = 10.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 15.dp),
    caption: String = "",
    trailing: (@Composable () -> Unit)? = null
) {
    val colors = MaterialTheme.colorScheme
    // Colour priority is enabled first, then a non-empty title in onBackground. colorValue is used
    // only when title is empty, so only while the subtitle is showing. For example, enabled=false
    // with title="" gives colorValue. All three animations use the same 200 ms tween, so they move
    // together.
    val displayColor by animateColorAsState(
        targetValue = if (enabled) AppColors.active else if (title.isNotEmpty()) colors.onBackground else colorValue,
        animationSpec = tween(200),
        label = "kycPillDisplayColor"
    )
    // An empty title means the subtitle is shown in the larger body style, while a real title uses
    // labelSmall. The caption shares whichever style is chosen.
    val textStyle = if (title.isEmpty()) TextStyles.bodyLarge else TextStyles.labelSmall
    val chevronRotation by animateFloatAsState(
        targetValue = if (enabled) 180f else 0f,
        animationSpec = tween(200),
        label = "kycPillChevronRotation"
    )
    val chevronTint by animateColorAsState(
        targetValue = if (enabled) AppColors.active else AppColors.iconTint,
        animationSpec = tween(200),
        label = "kycPillChevronTint"
    )
    Column {
        // isNullOrBlank skips both null and whitespace-only labels. startPadding sets the gap
        // between this label and the pill below it.
        if (!actionLabel.isNullOrBlank()) {
            Text(
                text = actionLabel,
                modifier = Modifier.padding(start = 20.dp, bottom = startPadding),
                color = colors.onBackground,
                style = TextStyles.labelSmall
            )
        }
        // Order matters here. clip comes before background and clickable so the fill and the touch
        // area both follow the pill shape. contentPadding is applied last so the padded area stays
        // tappable. The fresh interaction source with null indication removes the ripple, and
        // endPadding sets the spacing between the row's children.
        Row(
            modifier = modifier
                .clip(AppShapes.pill)
                .background(AppColors.pillBackground)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
                .padding(contentPadding),
            horizontalArrangement = Arrangement.spacedBy(endPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Children run left to right as caption, trailing slot, main text and chevron.
            // weight(1f) lets the main text take the remaining width so it ellipsizes instead of
            // pushing the chevron out.
            if (caption.isNotBlank()) {
                Text(text = caption, color = AppColors.secondaryText, maxLines = 1, style = textStyle)
            }
            trailing?.invoke()
            Text(
                text = title.ifEmpty { subtitle },
                modifier = Modifier.weight(1f),
                color = displayColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
            // tag doubles as the chevron's accessibility description; null leaves the icon without
            // one.
            Icon(
                painter = painterResource(2131230911),
                contentDescription = tag,
                modifier = Modifier.size(20.dp).rotate(chevronRotation),
                tint = chevronTint
            )
        }
    }
}

/**
 * The text is hoisted to the caller, and onValueChange only reports edits. When onClick is
 * non-null, a Text replaces the BasicTextField. In that mode onValueChange, readOnly, the keyboard
 * settings and visualTransformation have no effect.
 */
@Composable
@JvmName("SelectionField")
fun SelectionField(
    text: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    required: Boolean = false,
    error: String? = null,
    validateEmpty: Boolean = false,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    minHeight: Dp = 60.dp,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    readOnly: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onClick: (() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    textColor: Color = AppColors.highlight,
    placeholderColor: Color? = null
) {
    val colors = MaterialTheme.colorScheme
    val interactionSource = remember { MutableInteractionSource() }
    // Focus is read from the same interaction source handed to BasicTextField. In click mode no
    // text field is composed, so isFocused stays false.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val focusRequester = remember { FocusRequester() }
    // A click handler turns the field into a read-only selector
    val clickable = onClick != null
    // Remembered per call, this holds whether the empty-value message is showing. It is set only
    // when a validateEmpty field gains focus while empty.
    val showEmptyError = remember { mutableStateOf(false) }
    // The label moves above the value once the field is focused or filled
    val showLabel = isFocused || text.isNotEmpty()
    // A caller-supplied error always counts; the empty-value error counts only with validateEmpty
    // on.
    val hasError = error != null || (validateEmpty && showEmptyError.value)
    val hintColor = placeholderColor ?: colors.onSurfaceVariant
    // Keyed on text, so this reruns on every change and clears the empty error once any character
    // exists. Clearing the text again does not restore the error until the next qualifying focus
    // event.
    LaunchedEffect(text) {
        if (text.isNotEmpty()) {
            showEmptyError.value = false
        }
    }
    // Border priority is error, then focus, then the idle border colour, animated over 180 ms.
    val borderColor by animateColorAsState(
        targetValue = if (hasError) colors.error else if (isFocused) AppColors.highlight else AppColors.border,
        animationSpec = tween(180),
        label = "fieldBorder"
    )
    // Any entered text is drawn in onBackground, and textColor applies only while the text is
    // empty. valueColor then replaces the empty case with hintColor for the click-mode Text.
    val inputColor = if (text.isEmpty()) textColor else colors.onBackground
    val valueColor by animateColorAsState(
        targetValue = if (text.isEmpty()) hintColor else inputColor,
        animationSpec = tween(200),
        label = "selectionFieldTextColor"
    )
    // Single-line fields centre their content. Multi-line fields align to the top so extra lines
    // grow downward.
    val verticalAlignment = if (singleLine) Alignment.CenterVertically else Alignment.Top
    Column(modifier = modifier) {
        // Single-line fields get a fixed 60 dp height, and minHeight acts as a floor only for
        // multi-line fields. The border is drawn before the background, and both use the field
        // shape.
        Row(
            modifier = Modifier
                .border(1.dp, borderColor, AppShapes.field)
                .background(colors.background, AppShapes.field)
                .then(if (singleLine) Modifier.height(60.dp) else Modifier.heightIn(min = minHeight))
                .padding(horizontal = AppDimens.fieldHorizontalPadding)
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = verticalAlignment
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .then(
                        if (clickable) {
                            // This click target covers the label and value column only. The
                            // trailing slot is composed outside it and does not trigger onClick.
                            Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onClick?.invoke() }
                            )
                        } else {
                            Modifier
                        }
                    ),
                verticalArrangement = Arrangement.spacedBy(AppDimens.fieldContentSpacing, Alignment.CenterVertically)
            ) {
                // When required, a marker string from resources follows the label in the highlight
                // colour. The placeholder row below repeats the same pair.
                if (showLabel) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = label, color = hintColor, style = TextStyles.titleSmall)
                        if (required) {
                            Text(
                                text = stringResource(2131952508),
                                color = AppColors.highlight,
                                style = TextStyles.titleSmall
                            )
                        }
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppDimens.fieldItemSpacing),
                    verticalAlignment = verticalAlignment
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        if (clickable) {
                            // In click mode an empty value shows the label itself as the
                            // placeholder, coloured hintColor through valueColor. The value is
                            // clipped to one line whatever singleLine says.
                            Text(
                                text = if (text.isEmpty()) (if (!showLabel) label else "") else text,
                                modifier = Modifier.fillMaxWidth(),
                                color = valueColor,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyles.bodyLarge
                            )
                        } else {
                            BasicTextField(
                                value = text,
                                onValueChange = onValueChange,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .focusRequester(focusRequester)
                                    .onFocusChanged { focusState ->
                                        if (validateEmpty && focusState.isFocused && text.isEmpty()) {
                                            showEmptyError.value = true
                                        }
                                    },
                                readOnly = readOnly,
                                textStyle = TextStyles.bodyLarge.copy(color = inputColor),
                                keyboardOptions = KeyboardOptions(
                                    capitalization = capitalization,
                                    keyboardType = keyboardType
                                ),
                                keyboardActions = keyboardActions,
                                singleLine = singleLine,
                                maxLines = if (singleLine) 1 else maxLines,
                                minLines = if (singleLine) 1 else minLines,
                                visualTransformation = visualTransformation,
                                interactionSource = interactionSource,
                                cursorBrush = SolidColor(colors.primary)
                            )
                            // Placeholder label over the empty field; tapping it focuses the input
                            if (text.isEmpty() && !isFocused) {
                                // Drawn after BasicTextField in the same Box, this row sits on top
                                // and takes taps meant for the field. It disappears once the field
                                // is focused, so typing reaches the input.
                                Row(
                                    modifier = Modifier.clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = { focusRequester.requestFocus() }
                                    ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(text = label, color = hintColor, style = TextStyles.titleSmall)
                                    if (required) {
                                        Text(
                                            text = stringResource(2131952508),
                                            color = AppColors.highlight,
                                            style = TextStyles.titleSmall
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Placed outside the weighted column, the trailing slot keeps its own width at the end
            // of the row.
            trailing?.invoke()
        }
        // A caller-supplied error takes precedence over the empty-value message from resources.
        // For example, error="Invalid" with showEmptyError true shows "Invalid".
        val errorText = error ?: if (validateEmpty && showEmptyError.value) stringResource(2131952056) else null
        if (errorText != null) {
            Text(
                text = errorText,
                modifier = Modifier.padding(
                    start = AppDimens.errorStartPadding,
                    top = AppDimens.fieldContentSpacing
                ),
                color = colors.error,
                style = TextStyles.footnote
            )
        }
    }
}

/**
 * onClick is always non-null here, so SelectionField always renders its Text branch rather than a
 * text field. enabled only decides whether onClick runs and changes no colours. color becomes the
 * empty-text colour, and colorValue becomes the placeholder colour, with null falling back to
 * onSurfaceVariant.
 */
@Composable
@JvmName("SelectionDropdown")
fun SelectionDropdown(
    text: String,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color,
    colorValue: Color?,
    hint: String?,
    required: Boolean = false,
    error: String? = null
) {
    val chevronRotation by animateFloatAsState(
        targetValue = 0f,
        animationSpec = tween(200),
        label = "selectionChevronRotation"
    )
    val chevronTint by animateColorAsState(
        targetValue = AppColors.primary,
        animationSpec = tween(200),
        label = "selectionChevronTint"
    )
    // hint becomes the chevron's content description. The chevron uses the same drawable as
    // KYCPill's chevron and sits in the trailing slot, outside the field's click target.
    SelectionField(
        text = text,
        onValueChange = {},
        label = label,
        modifier = modifier,
        required = required,
        error = error,
        readOnly = true,
        onClick = { if (enabled) onClick() },
        trailing = {
            Icon(
                painter = painterResource(2131230911),
                contentDescription = hint,
                modifier = Modifier.size(20.dp).rotate(chevronRotation),
                tint = chevronTint
            )
        },
        textColor = color,
        placeholderColor = colorValue
    )
}
