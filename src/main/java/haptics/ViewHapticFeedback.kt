package haptics

import androidx.compose.ui.platform.AndroidComposeView

class ViewHapticFeedback(val view: AndroidComposeView) : HapticPerformer {
    /**
     * The returned Boolean is ignored, so a declined request passes silently.
     */
    override fun performHapticFeedback() {
        // HapticFeedbackConstants.TEXT_HANDLE_MOVE
        view.performHapticFeedback(9)
    }
}
