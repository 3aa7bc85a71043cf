/*
 * Pairs a PasskeysViewModel with private slots for a pending name, an activity and a result, all
 * starting as null, and an integer label that starts at 0. The class declares no methods.
 */
package app.passkey.coroutines

import androidx.activity.ComponentActivity
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel

internal class CompletePendingAddPasskeyContinuation(
    private val viewModel: PasskeysViewModel,
) {
    private var viewModelRef: PasskeysViewModel? = null
    private var pendingName: String? = null
    private var activity: ComponentActivity? = null
    private var result: Any? = null
    private var label: Int = 0
}
