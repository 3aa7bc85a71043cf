/*
 * Waits 400 ms, then launches the wallet load in the view model's scope without waiting for it to
 * finish.
 */
package wallet.detail.continuations

import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.wallets.viewmodel.WalletsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun ScreenResumedCoroutine(viewModel: WalletsViewModel) {
    delay(400L)
    viewModel.viewModelScope.launch {
        WalletsLoadCoroutine(viewModel)
    }
}
