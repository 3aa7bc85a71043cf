/*
 * Draws a file picker: an optional subtitle above a fixed-height row that holds a read-only field
 * and a button that calls onClick. The field shows title when it is set, and otherwise shows hint
 * in the hint color, so an empty title stands for no file chosen. The caller keeps the selection
 * and passes its name back in as title.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.R
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import androidx.compose.ui.res.stringResource

@Composable
fun FileSelection(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String = "",
    hint: String = "File not selected"
) {
    // The button label comes from the etc_null string resource, not from a parameter, so every
    // instance shows the same label.
    val stringNull = stringResource(R.string.etc_null)
    
    // The caller's modifier is applied to the outer column, and full width is always added on top
    // of it.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // A blank subtitle, including the default empty one, leaves out the heading, so the
        // spacing is only placed between children that are present.
        if (!subtitle.isBlank()) {
            Text(
                modifier = Modifier.padding(horizontal = AppDimens.horizontalPadding, vertical = 0.dp),
                text = subtitle,
                color = AppColors.textPrimary,
                style = TextStyles.titleLarge
            )
        }
        
        // The row height is fixed at 50 dp; the field box fills it through fillMaxHeight, and
        // weight(1f) gives the box whatever width the button leaves.
        Row(
            Modifier
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The inner border is only drawn once a file is selected
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clip(RoundedCornerShape(AppDimens.cornerRadius))
                    .background(AppColors.fieldBackground, RectangleShape)
                    .border(1.dp, AppColors.fieldBorder, RoundedCornerShape(AppDimens.cornerRadius))
                    .padding(5.dp)
                    .border(
                        if (title.isEmpty()) 0.dp else 1.dp,
                        if (title.isEmpty()) Color.Transparent else AppColors.fieldBorder,
                        RoundedCornerShape(AppDimens.cornerRadius)
                    )
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                // Only an empty title falls back to hint; a title made of spaces is shown as it
                // is, whereas the subtitle check uses isBlank.
                val displayText = if (title.isEmpty()) hint else title
                // maxLines = 1 keeps a long file name on one line inside the 50 dp row, and with
                // no overflow setting the extra text is clipped.
                Text(
                    text = displayText,
                    color = if (title.isEmpty()) AppColors.textHint else AppColors.textPrimary,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = TextStyles.titleMedium
                )
            }

            // Only the button reacts to clicks; the field box has no click handler.
            // ActionButton fills the width: held to its label's width, it leaves the box the rest.
            ActionButton(
                text = stringNull,
                style = TextStyles.titleLarge,
                onClick = onClick,
                modifier = Modifier.width(IntrinsicSize.Max)
            )
        }
    }
}
