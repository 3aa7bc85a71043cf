/*
 * Builds a rating sheet by passing fixed resource strings, a rating-dependent image and
 * RatingContent to PickerSheet.showSheet. All state is hoisted: rating, comment and submitted come
 * in, and every change leaves through the callbacks.
 */
package exchange.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.PickerSheet
import app.ui.theme.AppColors

/**
 * These are the tints for stars at or below the current rating and for those above it. The
 * inactive tint is the neutral colour at 25% opacity.
 */
val ActiveStarColor = Color(0xFFDAD423)
val InactiveStarColor = AppColors.neutral.copy(alpha = 0.25f)

@Composable
fun ShowRatingBar(
    rating: Int,
    comment: String,
    submitted: Boolean,
    onDismiss: () -> Unit,
    onRatingChange: (Int) -> Unit,
    onCommentChange: (String) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier
) {

    val hasRating = if (rating > 0) true else false
    // Label describing the chosen rating, shown above the comment field
    val ratingLabel = when (rating) {
        1 -> stringResource(2131952816)
        2 -> stringResource(2131952817)
        3 -> stringResource(2131952818)
        4 -> stringResource(2131952819)
        5 -> stringResource(2131952820)
        else -> ""
    }
    PickerSheet.showSheet(
        modifier,
        onDismiss,
        onDismiss,
        stringResource(2131952813),
        stringResource(2131952825),
        painterResource(if (hasRating) 2131230857 else 2131230856),
        headerContent = null
    ) { Column {
        // Wrapped in a Column because RatingContent is a ColumnScope extension.
        RatingContent(
            visible = hasRating,
            rating = rating,
            commentText = comment,
            submitted = submitted,
            onSubmit = onSubmit,
            onRatingChange = onRatingChange,
            title = ratingLabel,
            onCommentChange = onCommentChange
        )
    } }
}
