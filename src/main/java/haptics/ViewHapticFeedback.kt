/*
 * Implements HapticPerformer by asking the wrapped view to perform haptic feedback.
 */
package haptics

import android.view.View

class ViewHapticFeedback(val view: View) : HapticPerformer {
    override fun performHapticFeedback() {
        // HapticFeedbackConstants.TEXT_HANDLE_MOVE
        view.performHapticFeedback(9)
    }
}
