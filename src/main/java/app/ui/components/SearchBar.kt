/*
 * Draws a single-line search field inside a rounded, bordered row: a search icon, the text field
 * with a placeholder under it, and a clear button that animates in while the query is non-empty.
 * One interaction source reports the field's focus and drives both the border and the icon color
 * animations. A second source, inside the clear button, drives that button's pressed tint. Sizes,
 * colors and text style all come from SearchBarSettings.
 */
package app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Stateless field: the caller owns the text in query and receives every edit, including the clear
 * button's empty string, through onQueryChange.
 */
@Composable
fun SearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    settings: SearchBarSettings = SearchBarSettings(),
) {
    // A requester supplied by the caller lets outside code move focus into the field. Otherwise
    // one is remembered so it survives recomposition. This local shadows the parameter, so all
    // code below uses the resolved requester.
    val focusRequester = focusRequester ?: remember { FocusRequester() }
    val colorScheme = MaterialTheme.colorScheme
    val interactionSource = remember { MutableInteractionSource() }
    // The same source is passed to BasicTextField, so isFocused becomes true while the field holds
    // focus, and both color animations then retarget.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val shape = RoundedCornerShape(settings.radius)
    // The border color glides over 180ms between borderColor and activeBorderColor instead of
    // snapping. The label only names the animation for inspection tools.
    val borderColor by animateColorAsState(
        targetValue = if (isFocused) settings.activeBorderColor else settings.borderColor,
        animationSpec = tween(durationMillis = 180),
        label = "searchBarBorder",
    )
    // When the field is focused, the icon takes the theme's onBackground color, the same color the
    // typed text uses; when unfocused, it returns to settings.iconColor.
    val iconColor by animateColorAsState(
        targetValue = if (isFocused) {
            colorScheme.onBackground
        } else {
            settings.iconColor
        },
        animationSpec = tween(durationMillis = 180),
        label = "searchBarIcon",
    )
    // heightIn sets only a minimum height, so a taller text style can grow the row. The padding
    // comes after the border and background, so it insets the icon and text but not the outline or
    // the fill.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = settings.height)
            .border(width = 0.5.dp, color = borderColor, shape = shape)
            .background(color = settings.backgroundColor, shape = shape)
            .padding(horizontal = settings.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The placeholder doubles as the icon's accessibility label.
        Icon(
            painter = painterResource(id = R.drawable.ic_system_search),
            contentDescription = placeholder,
            modifier = Modifier.size(settings.iconSize),
            tint = iconColor,
        )
        Spacer(modifier = Modifier.size(10.dp))
        // weight(1f) gives the field all the width left after the icon, the spacer and, when
        // visible, the clear button, so the field widens when the clear button leaves.
        Box(modifier = Modifier.weight(1f)) {
            // The placeholder is drawn first in the Box, so it sits under the field, and shows only while
            // the text is empty.
            if (query.isEmpty()) {
                Text(
                    text = placeholder,
                    style = settings.textStyle,
                    color = settings.placeholderColor,
                )
            }
            // Typed text always uses onBackground, whatever color settings.textStyle carries; only
            // the placeholder uses placeholderColor.
            val textStyle = settings.textStyle.copy(color = colorScheme.onBackground)
            // The Search key only calls freeFocus on the requester and fires no callback, so
            // results must follow from onQueryChange. The cursor reuses the placeholder color.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                textStyle = textStyle,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { focusRequester.freeFocus() }),
                singleLine = true,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(settings.placeholderColor),
            )
        }
        // Qualified so the unscoped overload is used instead of RowScope.AnimatedVisibility.
        androidx.compose.animation.AnimatedVisibility(
            visible = query.isNotEmpty(),
            enter = fadeIn(animationSpec = tween(durationMillis = 150)) +
                scaleIn(animationSpec = tween(durationMillis = 150), initialScale = 0.85f),
            exit = fadeOut(animationSpec = tween(durationMillis = 120)) +
                scaleOut(animationSpec = tween(durationMillis = 120), targetScale = 0.85f),
        ) {
            // This source is remembered inside the AnimatedVisibility content, so it is recreated
            // each time the button enters again after hiding.
            val clearInteractionSource = remember { MutableInteractionSource() }
            val isPressed by clearInteractionSource.collectIsPressedAsState()
            // The pressed tint switches instantly rather than animating like the border. Because
            // indication is null below, this color change is the only visible press feedback.
            val clearIconColor = if (isPressed) settings.clearButtonIconPressedColor else settings.clearButtonIconColor
            // Clearing sends an empty string, which hides this button and brings back the hint
            // once the caller updates query.
            val clearTitle = {
                onQueryChange("")
            }
            // clickable is applied after size, so the clickable area matches iconSize.
            Icon(
                painter = painterResource(id = R.drawable.ic_system_clear),
                contentDescription = stringResource(
                    id = R.string.clear,
                ),
                modifier = Modifier
                    .size(settings.iconSize)
                    .clickable(
                        interactionSource = clearInteractionSource,
                        indication = null,
                        onClick = clearTitle,
                    ),
                tint = clearIconColor,
            )
        }
    }
}
