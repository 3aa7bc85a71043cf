/*
 * Shared row buttons and a switch, drawn with the app theme colours. Almost every button variant
 * builds a Row inside CardSurface through ClickableSurface: the main content fills the free width
 * and an optional trailing slot sits at the right. ToggleRow keeps no state of its own. Each tap
 * sends the flipped value to the caller, so the switch only moves once the caller passes the new
 * checked value back in. LabeledOption puts a label and a ToggleRow together, and both report
 * through the same onCheckedChange.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

object PickerButtons {

    /**
     * Draws a 57 by 29 dp pill with a 25 dp knob. The 2 dp padding on every side makes the knob
     * fill the height exactly, and the knob moves 28 dp between the start and end alignment.
     */
    @Composable
    @JvmName("ToggleRow")
    @JvmStatic
    fun ToggleRow(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean,
    ) {
        // Remembered so the same source survives recomposition. It is paired with indication =
        // null below, so a press shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Corners are 35 percent of the shorter side, so on a 29 dp height the radius is about 10
        // dp.
        val shape = RoundedCornerShape(35)
        val bg = if (checked) AppColors.accent.copy(alpha = 0.65f) else AppColors.neutral
        val knobColor = if (checked) AppColors.highlight else Color(0xFFA0A5AF)
        val borderColor = if (checked) AppColors.highlightBorder else AppColors.outline

        // The clip comes before the background so the fill takes the rounded shape. The padding
        // comes after clickable, so the whole 57 by 29 dp area takes taps while the knob sits 2 dp
        // inside.
        Box(
            modifier = modifier
                .size(57.dp, 29.dp)
                .clip(shape)
                .background(bg)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    role = Role.Switch,
                    onClick = { onCheckedChange(!checked) },
                )
                .padding(2.dp),
            contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart,
        ) {
            // Knob of the switch
            Box(
                modifier = Modifier
                    .size(25.dp)
                    .clip(CircleShape)
                    .background(knobColor)
                    .border(1.dp, borderColor, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
            }
        }
    }

    /**
     * Tapping the row and tapping the switch both call onCheckedChange(!checked). When disabled,
     * the row gets no click handler and the switch is disabled too.
     */
    @Composable
    fun LabeledOption(
        label: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean,
        labelStyle: TextStyle = AppTypography.label.copy(letterSpacing = 0.42.em),
    ) {
        ClickableSurface(
            content = { Text(text = label, style = labelStyle) },
            onClick = if (enabled) {
                { onCheckedChange(!checked) }
            } else {
                // Null rather than a lambda, so a disabled row passes no click handler to the
                // surface.
                null
            },
            modifier = modifier,
            enabled = enabled,
            trailingContent = { ToggleRow(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled) },
        )
    }

    /**
     * Shows text only, stretched to full width and always enabled, by delegating to TextButton.
     */
    @Composable
    @JvmStatic
    fun IconLabel(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        TextButton(
            text = text,
            onClick = onClick,
            modifier = modifier.fillMaxWidth(),
            enabled = true,
        )
    }

    /**
     * The badge count follows the text inside the weighted content area. The trailing lambda, if
     * any, is placed at the row's end.
     */
    @Composable
    @JvmName("TextButton")
    @JvmStatic
    fun TextButton(
        text: String,
        onClick: (() -> Unit)?,
        modifier: Modifier = Modifier,
        containerColor: Color = AppColors.card,
        contentColor: Color = AppColors.neutral,
        enabled: Boolean = true,
        trailing: (@Composable RowScope.() -> Unit)? = null,
        badgeCount: Int? = null,
    ) {
        ClickableSurface(
            content = {
                Text(text = text)
                if (badgeCount != null) {
                    // Only null hides the badge. Zero or negative counts are shown as plain
                    // numbers.
                    Text(text = badgeCount.toString())
                }
            },
            onClick = onClick,
            modifier = modifier,
            containerColor = containerColor,
            contentColor = contentColor,
            enabled = enabled,
            trailingContent = trailing,
        )
    }

    /** A row button with an icon leading its text. */
    @Composable
    @JvmName("IconTextButton")
    @JvmStatic
    fun TextButton(text: String, onClick: () -> Unit, enabled: Boolean, iconRes: Int) {
        // Overload exported to the JVM as IconTextButton. It takes the default width and theme
        // colours and has no trailing content.
        ClickableSurface(
            content = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon has no content description, so only the text describes the button.
                    // It is 20 dp wide with an 8 dp gap before the text.
                    Icon(painterResource(iconRes), null, Modifier.padding(end = 8.dp).size(20.dp))
                    Text(text = text)
                }
            },
            onClick = onClick,
            modifier = Modifier,
            enabled = enabled,
            trailingContent = null,
        )
    }

    /**
     * Every button in this object except ToggleRow ends up here.
     */
    @Composable
    @JvmName("ClickableSurface")
    @JvmStatic
    fun ClickableSurface(
        content: @Composable () -> Unit,
        onClick: (() -> Unit)?,
        modifier: Modifier,
        containerColor: Color = AppColors.card,
        contentColor: Color = AppColors.neutral,
        enabled: Boolean,
        trailingContent: (@Composable RowScope.() -> Unit)?,
    ) {
        // The arguments are positional, so their order must match CardSurface's parameter list.
        CardSurface(modifier, onClick, null, contentColor, null, containerColor, 0f, null, enabled, null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A weight of 1f gives the content all the width the trailing slot leaves, which
                // pushes the trailing slot to the right edge.
                Box(Modifier.weight(1f)) {
                    content()
                }
                // Called with the Row as receiver, so trailing content can use RowScope modifiers.
                trailingContent?.invoke(this)
            }
        }
    }

    /**
     * The title goes on the left and the subtitle is right-aligned as trailing text across the
     * full width.
     */
    @Composable
    @JvmName("TitledButton")
    @JvmStatic
    fun TitledButton(
        modifier: Modifier = Modifier,
        title: String,
        subtitle: String,
        enabled: Boolean = true,
        onClick: () -> Unit = {},
    ) {
        TextButton(
            text = title,
            onClick = onClick,
            modifier = modifier.fillMaxWidth(),
            containerColor = AppColors.card,
            trailing = { Text(text = subtitle) },
            enabled = enabled,
            badgeCount = null,
        )
    }
}
