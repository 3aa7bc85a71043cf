/*
 * Refreshes the withdrawal form with the blocking loader shown when the form screen starts.
 */
package app.selriro.coroutines

import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel

class FormScreenStartedCoroutine(private val viewModel: SelriRoViewModel) {
    suspend operator fun invoke() {
        viewModel.refreshForm(showBlockingLoader = true, false)
    }
}
