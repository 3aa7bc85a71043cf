/*
 * Submits the star rating and an optional note, sets isSubmittingRating during the repository call
 * and clears the rating fields afterwards.
 */
package exchange.coroutines

import app.exchange.state.ExchangeState
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import kotlinx.coroutines.flow.update

internal suspend fun submitRating(
    model: ExchangeViewModel,
    ratingState: ExchangeState.Content
) {
    model.mutableState.update { state ->
        if (state is ExchangeState.Content) {
            state.copy(isSubmittingRating = true)
        } else {
            state
        }
    }

    // The values come from the snapshot passed in, and a whitespace-only note is sent as null.
    model.ratingRepository(
        ratingState.ratingStars,
        ratingState.ratingNote.trim().ifBlank { null }
    )

    // No result is checked, so the fields are cleared as soon as the call returns.
    model.mutableState.update { state ->
        if (state is ExchangeState.Content) {
            state.copy(
                isSubmitting = false,
                ratingStars = 0,
                ratingNote = "",
                isSubmittingRating = false
            )
        } else {
            state
        }
    }
}
