package app.pointer

import android.view.MotionEvent

/**
 * A pointer event with the platform input event it was made from, when there is one.
 */
interface PointerEventData {
    val internalEvent: InternalEvent?

    interface InternalEvent {
        val inputEvent: InputEvent
    }

    interface InputEvent {
        val motionEvent: MotionEvent?
    }
}
