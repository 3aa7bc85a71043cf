package syneto

import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import app.savings.SavingsEffect

/** Emit a CopyHistoryId effect for the given history id. */
internal suspend fun SavingsViewModel.onHistoryIdCopyClicked(historyId: String) {
    // The id is passed through unchanged, with no check for empty values.
    navigationEvents.emit(SavingsEffect.CopyHistoryId(historyId))
}
