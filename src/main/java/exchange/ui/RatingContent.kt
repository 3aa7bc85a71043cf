/*
 * Lays out the body of the rating sheet from top to bottom: a fixed prompt, a row of five tappable
 * stars, the comment field and a submit button. A tapped star reports its position through
 * onRatingChange, and the row redraws from the rating passed back in. The comment field shows only
 * while visible is true, and the button's enabled state is derived from rating, comment and
 * submitted.
 */
package exchange.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

@Composable
fun ColumnScope.RatingContent(
    visible: Boolean,
    rating: Int,
    commentText: String,
    submitted: Boolean,
    onSubmit: () -> Unit,
    onRatingChange: (Int) -> Unit,
    title: String,
    onCommentChange: (String) -> Unit
) {
    Spacer(modifier = Modifier.height(2.dp))

    Text(
        text = stringResource(2131952822),
        style = TextStyles.bodyLarge,
        color = AppColors.textSecondary
    )

    Spacer(modifier = Modifier.height(20.dp))

    // Star Rating
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Star i counts as selected when rating >= i. With rating 3, stars 1 to 3 take the active
        // tint and stars 4 and 5 the inactive one.
        for (i in 1..5) {
            val selected = rating >= i
            val description = stringResource(2131952812, i)
            // Only the star matching the current rating is enlarged
            val scale by animateFloatAsState(
                targetValue = if (selected && rating == i) 1.25f else 1.0f,
                animationSpec = tween(200),
                label = "starScale_$i"
            )
            Icon(
                painter = painterResource(2131231019),
                contentDescription = description,
                modifier = Modifier
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onRatingChange(i) }
                    .semantics { contentDescription = description },
                tint = if (selected) ActiveStarColor else InactiveStarColor
            )
        }
    }

    Spacer(modifier = Modifier.height(8.dp))

    AnimatedVisibility(
        visible = !visible,
        enter = fadeIn(tween(150)) + expandVertically(tween(150)),
        exit = fadeOut(tween(150)) + shrinkVertically(tween(150))
    ) {
    }

    // The comment field enters over 200 ms and leaves over 150 ms, collapsing its height so the
    // button moves up.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(200)) + expandVertically(tween(200)),
        exit = fadeOut(tween(150)) + shrinkVertically(tween(150))
    ) {
        CommentInput(
            title = title,
            comment = commentText,
            onCommentChange = onCommentChange
        )
    }

    Spacer(modifier = Modifier.height(20.dp))

    // Submit button
    val shouldEnableButton = (rating > 0 || commentText.trim().isNotEmpty()) && !submitted
    ActionButton(
        text = stringResource(2131952821),
        onClick = onSubmit,
        modifier = Modifier.fillMaxWidth(),
        enabled = shouldEnableButton,
        isSelected = submitted,
        height = 50.dp
    )
}
