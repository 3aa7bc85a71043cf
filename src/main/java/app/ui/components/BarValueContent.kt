/*
 * Shows a tab's label text, and when a value is present, a rounded badge with that number beside
 * it. The label is read from the list by position, so the index must be inside the list's bounds.
 * The caller supplies the colour and text style for both parts, so they follow the tab's selected
 * state.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppShapes

@Composable
fun BarValueContent(
    value: Int?,
    items: List<String>,
    index: Int,
    color: Color,
    style: TextStyle,
) {
    // With no value the label stands alone and may wrap onto a second line.
    if (value == null) {
        Text(
            text = items[index],
            color = color,
            textAlign = TextAlign.Center,
            softWrap = true,
            maxLines = 2,
            style = style,
        )
    } else {
        // Label followed by a badge showing the value.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Next to a badge the label is kept to one line, so the row stays one line tall.
            Text(
                text = items[index],
                color = color,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = style,
            )
            // The minimum sizes keep a short value such as "7" in a pill at least 29 by 26 dp,
            // while the 10 dp side padding lets longer numbers widen it.
            Box(
                modifier = Modifier
                    .background(AppColors.BadgeBackground, AppShapes.Badge)
                    .heightIn(min = 26.dp)
                    .widthIn(min = 29.dp)
                    .padding(horizontal = 10.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Here the value is known to be non-null, so it is shown as its decimal text.
                Text(
                    text = value.toString(),
                    modifier = Modifier,
                    color = color,
                    maxLines = 1,
                    style = style,
                )
            }
        }
    }
}
