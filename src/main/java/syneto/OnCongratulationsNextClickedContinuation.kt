/*
 * Sends the view model's navigation events an effect that leads to the savings reward screen.
 */
package syneto

import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import app.savings.SavingsEffect

/** Emit a NavigateToSavingsReward effect. */
internal suspend fun SavingsViewModel.onCongratulationsNextClicked() {
    navigationEvents.emit(SavingsEffect.NavigateToSavingsReward)
}
