/*
 * Suspends while collecting the view model's error flow, calling onDone once for each emitted
 * error and ignoring the error's value.
 */
package app.verifykyc.ui

import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel

internal class VerifyKycEventCollector(
    private val viewModel: VerifyKycViewModel,
    private val onDone: () -> Unit,
) {
    suspend fun collectErrors() {
        viewModel.error.collect {
            onDone()
        }
    }
}
