/*
 * Renders a centred comment section: a caller-supplied heading, two fixed resource texts, and a
 * fixed-height framed text field with a placeholder. The field keeps no state of its own. The
 * caller owns the text, passes it in as comment and receives every edit through onCommentChange,
 * so the shown text changes only once the caller feeds the new value back.
 */
package exchange.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

/**
 * Any non-empty comment hides the placeholder, even one made only of spaces.
 */
@Composable
fun CommentInput(
    title: String,
    comment: String,
    onCommentChange: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Question text
        Text(
            text = title,
            style = TextStyles.headlineSmall,
            color = AppColors.textPrimary
        )

        // The fixed gaps are 30 dp between the heading and the two labels, 4 dp between those
        // labels, and 15 dp before the field.
        Spacer(modifier = Modifier.height(30.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = stringResource(2131952824),
                style = TextStyles.titleMedium,
                color = AppColors.textPrimary
            )
            Text(
                text = stringResource(2131952823),
                style = TextStyles.bodyLarge,
                color = AppColors.textSecondary
            )
        }

        Spacer(modifier = Modifier.height(15.dp))

        // Clipping first gives the rectangular background the medium shape, and the border reuses
        // that shape so outline and fill match. Padding comes last, so the 20 dp and 15 dp insets
        // apply inside the border to both the placeholder and the field.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .clip(AppShapes.medium)
                .background(AppColors.fieldBackground, RectangleShape)
                .border(1.dp, AppColors.outline, AppShapes.medium)
                .padding(horizontal = 20.dp, vertical = 15.dp)
        ) {
            // Placeholder drawn beneath the field while it is empty
            if (comment.isEmpty()) {
                Text(
                    text = stringResource(2131952814),
                    style = TextStyles.bodyLarge,
                    color = AppColors.textSecondary
                )
            }
            // Declared after the placeholder, so it is drawn on top of it. fillMaxSize makes the
            // whole padded 120 dp area editable.
            BasicTextField(
                value = comment,
                onValueChange = onCommentChange,
                modifier = Modifier.fillMaxSize(),
                textStyle = TextStyles.bodyLarge.copy(color = AppColors.textPrimary),
                cursorBrush = SolidColor(AppColors.accent)
            )
        }
    }
}
