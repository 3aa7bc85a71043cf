/*
 * Header and bar composables built on Compose layouts. LabeledCard stacks an optional button row,
 * a gap, a title with an optional subtitle and an optional trailing gap. MessageCard passes a
 * title-styled Text to SlotCard. SlotCard centres any content in a fixed-height bar, with an
 * optional dismiss button at the start and an ActionButton at the end, both drawn above the
 * content at zIndex 1.
 */
@file:JvmName("Banners")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

/**
 * onIconClick has no default, so callers must pass it even as null. If it and icon are both null,
 * the header Box has no children and takes no height, but the spacer below still adds its gap.
 */
@Composable
@JvmName("LabeledCard")
fun LabeledCard(
    text: String,
    modifier: Modifier = Modifier,
    secondaryText: String? = null,
    onIconClick: (() -> Unit)?,
    icon: (@Composable BoxScope.() -> Unit)? = null,
    iconContentColorEnabled: Boolean = true,
    topPadding: Dp = 0.dp,
    bottomPadding: Dp = 30.dp
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            if (onIconClick != null) {
                NavigationButton(onIconClick, Modifier.align(Alignment.TopStart).zIndex(1f), 0)
            }
            if (icon != null) {
                Box(modifier = Modifier.align(Alignment.TopEnd).zIndex(1f)) {
                    icon()
                }
            }
        }
        // bottomPadding sets the gap between the button row and the titles, not the space below
        // the card; it defaults to 30.dp.
        Spacer(Modifier.height(bottomPadding))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppDimens.textSpacing)
        ) {
            // iconContentColorEnabled switches the title to upper case
            Text(
                text = if (iconContentColorEnabled) text.uppercase() else text,
                style = TextStyles.title,
                color = AppColors.text
            )
            if (secondaryText != null) {
                Text(
                    text = secondaryText,
                    style = TextStyles.subtitle,
                    color = AppColors.text
                )
            }
        }
        // Only a positive topPadding adds the trailing spacer, so with the default of 0.dp the
        // card ends at its last text.
        if (topPadding > 0.dp) {
            Spacer(Modifier.height(topPadding))
        }
    }
}

@Composable
@JvmName("SlotCard")
fun SlotCard(
    content: @Composable BoxScope.(Modifier) -> Unit,
    modifier: Modifier = Modifier,
    onDismiss: (() -> Unit)?,
    actionIcon: (() -> Unit)? = null,
    bottomPadding: Dp,
) {
    // Fixed bar height, also used below as the minimum width of the trailing action slot.
    val barHeight = 45.dp
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(barHeight)
    ) {
        // Content is centred, leaving room for the leading and trailing buttons
        content(
            Modifier
                .align(Alignment.Center)
                .zIndex(0f)
                .fillMaxWidth()
                .padding(horizontal = 48.dp)
        )
        // The dismiss button sits over the content's 48.dp start padding and is drawn on top of it
        // because of its higher zIndex.
        if (onDismiss != null) {
            NavigationButton(onDismiss, Modifier.align(Alignment.CenterStart).zIndex(1f), 0)
        }
        // The end box is placed even without an actionIcon, in which case it is empty.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .widthIn(min = barHeight)
                .zIndex(1f)
        ) {
            if (actionIcon != null) {
                ActionButton(actionIcon)
            }
        }
    }
    // The spacer is a sibling of the bar in the caller's layout, so it only adds a gap when that
    // parent places its children in sequence, such as in a Column.
    if (bottomPadding > 0.dp) {
        Spacer(Modifier.height(bottomPadding))
    }
}

@Composable
@JvmName("MessageCard")
fun MessageCard(
    message: String,
    modifier: Modifier = Modifier,
    onDismiss: (() -> Unit)? = null,
    actionIcon: (() -> Unit)? = null,
    bottomPadding: Dp = 0.dp,
) {
    // The Text takes the centred, padded modifier that SlotCard supplies. With the defaults, no
    // buttons are shown and no spacer is added.
    SlotCard(
        content = { contentModifier ->
            Text(
                text = message,
                modifier = contentModifier,
                style = TextStyles.title,
                color = AppColors.text,
            )
        },
        modifier = modifier,
        onDismiss = onDismiss,
        actionIcon = actionIcon,
        bottomPadding = bottomPadding,
    )
}

@Composable
fun ActionButton(
    onClick: () -> Unit,
) {
    // clip comes before background, so the 8% accent fill is drawn inside the circle rather than
    // as a square.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(AppDimens.iconButtonSize)
            .clip(CircleShape)
            .background(AppColors.accent.copy(alpha = 0.08f)),
    ) {
        Icon(Icons.Default.Close, contentDescription = null)
    }
}
