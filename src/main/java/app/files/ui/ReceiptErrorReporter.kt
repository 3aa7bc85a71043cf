package app.files.ui

import androidx.compose.runtime.MutableState
import app.toast.ToastSink
import app.ui.components.StatusKind

/**
 * When the receipt PDF failed to load, reports `errorMessage`
 * to [errorReporter] as an error and calls `onError`.
 */
fun ReceiptErrorReporter(
	errorReporter: ToastSink,
	errorMessage: String,
	onError: () -> Unit,
	failedState: MutableState<Boolean>,
) {
	// Each call emits and calls onError again for as long as failedState stays true.
	if (failedState.value) {
		errorReporter.emit(errorMessage, StatusKind.ERROR)
		onError()
	}
}
