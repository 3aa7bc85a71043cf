/*
 * Forwards each distinct non-null KycEvent held in a Compose State to the view model once, by
 * keying a LaunchedEffect on the current value.
 */
package app.verifykyc.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kyc.KycEvent

@Composable
fun VerifyKycEffect(
    event: State<KycEvent?>,
    viewModel: VerifyKycViewModel,
) {
    val eventValue = event.value
    LaunchedEffect(eventValue) {
        if (eventValue != null) {
            viewModel.onEvent(eventValue)
        }
    }
}
