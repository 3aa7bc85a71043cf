/*
 * Reloads the tier with the loading indicator shown, holding refreshMutex so this reload cannot
 * overlap other work that takes that lock.
 */
package verifykyc.viewmodel.coroutines

import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kotlinx.coroutines.sync.withLock

suspend fun syncTaxResidencyWithProfileOnResumeCoroutine(viewModel: VerifyKycViewModel) {
    viewModel.refreshMutex.withLock { viewModel.fetchTierInto(showLoading = true) }
}
