package app.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input of the chart; does nothing when [animationsEnabled] is false. */
internal suspend fun ChartAnimationJob(
    size: PointerInputScope,
    animationsEnabled: Boolean,
    sliderValue: ChartLayout,
    progressState: MutableState<Int>,
) {
    // Returns before any gesture detector is installed, so taps are not handled at all.
    if (!animationsEnabled) {
        return
    }
    // detectTapGestures suspends while the pointer input is active; each tap selects the point
    // nearest to it.
    size.detectTapGestures(
        onTap = { offset -> progressState.value = sliderValue.indexOfNearest(offset.x, size.size.width.toFloat()) },
    )
}
