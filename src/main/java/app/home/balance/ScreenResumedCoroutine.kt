/*
 * Waits 400 ms, then launches a refresh in viewModelScope, so the refresh is not a child of the
 * caller's coroutine.
 */
package app.home.balance

import com.lordavo.app.feature.home.viewmodel.HomeViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun screenResumedCoroutine(viewModel: HomeViewModel) {
    delay(400)
    viewModel.viewModelScope.launch { refreshCoroutine(viewModel) }
}
