/*
 * Keeps the state of one suspended run of the owner's bounds-updates event loop: the captured
 * manager, the event iterator, the last result and a label. Each resume stores the result, marks
 * labelState, then calls owner.a again with this same object.
 */
package app.contentcapture

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import ff.ContinuationImpl
import ff.DebugMetadata
import streams.EventIterator

@DebugMetadata(
    c = "androidx.compose.ui.contentcapture.AndroidContentCaptureManager",
    f = "AndroidContentCaptureManager.android.kt",
    l = [186, 196],
    m = "boundsUpdatesEventLoop\$ui_release",
)
class BoundsUpdatesContinuation(
    val owner: AndroidContentCaptureManager,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    lateinit var captureManager: AndroidContentCaptureManager
    lateinit var lock: EventIterator
    var result: Any? = null
    var labelState: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Or-ing with Int.MIN_VALUE sets only the sign bit, so the lower bits of labelState keep
        // their value through the resume.
        this.labelState = this.labelState or Int.MIN_VALUE
        return owner.a(this)
    }
}
