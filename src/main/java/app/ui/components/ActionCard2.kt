/*
 * Builds a full-screen card that crops a painter into a rounded panel, with an optional header row
 * above caller content and an optional overlay. Two click layers share the work: the padded outer
 * box fires onClick for taps outside the card, while the card swallows its own taps. Inside the
 * card, only the header's action icon and whatever the caller's content handles react to taps.
 * observeView() runs on each composition, and drawBackground() is emitted first in the root box,
 * so it sits under the card.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/**
 * The header row is created only when title or onAction is non-null, and actionLabel is used only
 * as the icon's content description; scope is passed straight through as the card column's
 * vertical arrangement.
 */
@Composable
fun ActionCard2(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: Painter,
    scope: Arrangement.Vertical,
    trailing: @Composable (BoxScope.() -> Unit)?,
    title: String? = null,
    onAction: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
    actionLabel: String
) {
    observeView()

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        drawBackground()

        // The caller's modifier goes on this middle box, not the root, so it is combined with the
        // 10dp side inset and the outer click handler.
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                ),
            contentAlignment = Alignment.Center
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Modifier order matters: clip comes before paint so the cropped image takes the
                // 35dp rounded corners, and border follows paint so the outline is drawn over the
                // image.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(35.dp))
                        .paint(icon, contentScale = ContentScale.Crop)
                        .border(1.dp, AppColors.Border, RoundedCornerShape(35.dp))
                        // Consumes taps on the card so they don't reach the outer onClick
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {}
                        .padding(horizontal = 20.dp, vertical = 20.dp),
                    verticalArrangement = scope,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // When both title and onAction are null, the row is skipped and content starts
                    // directly under the 20dp padding.
                    if (title != null || onAction != null) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.Top
                        ) {
                            // This 35dp spacer matches the 35dp action icon, so with SpaceEvenly
                            // the title sits between two equal-width slots when both are present.
                            Spacer(modifier = Modifier.size(35.dp))

                            if (title != null) {
                                Text(
                                    // 名称
                                    text = title,
                                    color = AppColors.Text,
                                    textAlign = TextAlign.Center,
                                    style = TextStyles.labelMedium
                                )
                            }

                            if (onAction != null) {
                                Icon(
                                    painter = painterResource(id = R.drawable.action_icon),
                                    contentDescription = actionLabel,
                                    modifier = Modifier
                                        .size(35.dp)
                                        .background(AppColors.ButtonBackground, RoundedCornerShape(25))
                                        .padding(7.dp)
                                        .clickable {
                                            // The clickable sits after the 7dp padding, so only
                                            // the inner 21 by 21 dp area takes taps, and it
                                            // consumes them before the card's empty handler sees
                                            // them.
                                            onAction()
                                        },
                                    tint = AppColors.Icon
                                )
                            }
                        }
                    }

                    content()
                }

                // The overlay is invoked in this full-width box's scope after the column, so it
                // draws over the card and can align itself against the card's bounds.
                trailing?.invoke(this)
            }
        }
    }
}
