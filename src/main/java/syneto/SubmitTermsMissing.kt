/*
 * Shows a fixed toast that asks the user to accept the savings terms before going on.
 */
package syneto

import app.savings.SavingsEffect
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel

internal suspend fun SavingsViewModel.submitTermsMissing() {
        navigationEvents.emit(SavingsEffect.ShowToast("Please accept the savings terms to continue."))
    }
