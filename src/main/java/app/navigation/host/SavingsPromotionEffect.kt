/*
 * Asks the savings promotion view model to show its dialog once per distinct promo code, skipping
 * when loading is off or either input is null.
 */
package app.navigation.host

import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel
import kotlinx.coroutines.launch

fun SavingsPromotionEffect(
    shouldLoad: Boolean,
    promoCode: String?,
    viewModel: SavingsPromotionViewModel?
) {
    if (!shouldLoad) return
    if (promoCode == null) return
    if (viewModel == null) return
    // The code is stored before launching, so calls with "A" then "A" launch once.
    if (viewModel.lastMessage != promoCode) {
        viewModel.lastMessage = promoCode
        viewModel.viewModelScope.launch { viewModel.onShowDialogRequested() }
    }
}
