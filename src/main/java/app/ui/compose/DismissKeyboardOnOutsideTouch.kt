package app.ui.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/**
 * Wraps [content] in a full-size layer that clears focus and hides the software keyboard when the user taps
 * outside focused inputs (or other controls that consume pointer events).
 */
@Composable
fun DismissKeyboardOnOutsideTouch(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .pointerInput(focusManager, keyboard) {
                    // Keyed on focusManager and keyboard, so the tap detector restarts with the
                    // current instances if either one changes.
                    detectTapGestures {
                        // With force = false, a focused node that declines to give up focus keeps
                        // it.
                        focusManager.clearFocus(force = false)
                        // The controller can be null, in which case only focus is cleared.
                        keyboard?.hide()
                    }
                },
    ) {
        content()
    }
}
