/*
 * Emits a navigation effect that opens the submit-application screen.
 */
package syneto

import app.savings.SavingsEffect
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel

internal suspend fun SavingsViewModel.startApplicationClicked() {
        navigationEvents.emit(SavingsEffect.NavigateToSubmitApplication)
    }
