/*
 * Shows text cut off at maxLines with an ellipsis, plus a tappable label and chevron that expand
 * it to full length or collapse it again. The text layout callback reports whether the cut-off
 * text overflows. The toggle row is drawn and the column is clickable only when it overflows or is
 * already expanded, so short text stays inert. Height changes and the chevron's turn both animate
 * over 200 ms.
 */
@file:JvmName("ExpandableText")

package app.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

@Composable
@JvmName("expandableText")
fun expandableText(
    text: String,
    expandLabel: String,
    collapseLabel: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 3,
    style: TextStyle = TextStyles.body,
    color: Color = AppColors.textPrimary,
    textColor: Color = AppColors.link
) {
    // Survives recreation and is keyed on text, so passing a different string starts collapsed
    // again.
    var expanded by rememberSaveable(text) { mutableStateOf(false) }
    // Not saved, but reset when text changes. The layout callback only ever turns it on. While
    // expanded nothing overflows, so a plain assignment would clear it, and after collapsing the
    // toggle would drop out until the next layout reported overflow again.
    var overflowing by remember(text) { mutableStateOf(false) }
    // Animates from 0 to 180 degrees. With the 90-degree offset added at the icon, the chevron
    // sits at 90 degrees when collapsed and 270 degrees when expanded.
    val rotation by animateFloatAsState(
        if (expanded) 180f else 0f,
        tween(200),
        label = "expandableTextChevronRotation"
    )
    // Int.MAX_VALUE removes the line limit while expanded, so the whole text is laid out.
    val maxLinesShown = if (expanded) Int.MAX_VALUE else maxLines

    Column(
        modifier = modifier
            .clickable(enabled = overflowing || expanded) { expanded = !expanded }
            .fillMaxWidth()
            .animateContentSize(tween(200))
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLinesShown,
            style = style,
            onTextLayout = { overflowing = overflowing || it.hasVisualOverflow }
        )
        if (overflowing || expanded) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (expanded) collapseLabel else expandLabel,
                    color = textColor,
                    style = style
                )
                Icon(painterResource(R.drawable.ic_chevron), null, Modifier.size(20.dp).rotate(rotation + 90f), textColor)
            }
        }
    }
}
