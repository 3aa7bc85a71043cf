/*
 * Lays out a sheet body as a column with an optional title row above caller-supplied content, in
 * either a collapsed or an expanded form. The expanded flag both removes the height cap on the
 * outer column and changes how the content is hosted: directly in that column when expanded, or
 * inside a weighted box when collapsed. The title colors, title text style and paddings come from
 * the style settings.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens
import androidx.compose.foundation.layout.navigationBarsPadding

@Composable
fun OtpFieldContent(
    content: @Composable ColumnScope.() -> Unit,
    showLabel: Boolean,
    label: String?,
    style: SelectionSheetSettings,
    expanded: Boolean,
    showAction: Boolean,
    onAction: () -> Unit,
    spacing: Dp,
) {
    // The cap is applied before any padding, so the navigation bar inset, the style's horizontal
    // padding and the fixed 20 dp top and 24 dp bottom padding all fit inside the spacing limit
    // when collapsed.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            // height is only limited while not expanded
            .then(if (!expanded) Modifier.heightIn(max = spacing) else Modifier)
            .navigationBarsPadding()
            .padding(horizontal = style.innerHorizontalPadding)
            .padding(
                top = 20.dp,
                bottom = 24.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {        // title
        if (showLabel) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.headerPaddingHorizontal)
                    .padding(top = style.headerTopPadding, bottom = style.headerBottomPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight gives the label all the width the icon does not use, so the action
                // icon stays at the row's end; a null label shows as empty text.
                Text(
                    text = label.orEmpty(),
                    modifier = Modifier.weight(1f),
                    color = style.titleColor,
                    style = style.titleStyle
                )

                if (showAction) {
                    NavIcon(
                        onAction,
                        style = style
                    )
                }
            }
        }

        if (expanded) {
            content.invoke(this)
        } else {
            // When collapsed, weight with fill = false lets the content shrink into the height
            // left under the cap after the title, without stretching it when it is shorter; the
            // inner column gives the content its ColumnScope receiver.
            Box(modifier = Modifier.fillMaxWidth().weight(1f, fill = false)) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    content.invoke(this)
                }
            }
        }
    }
}
