package app.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input of the chart; does nothing when [animationsEnabled] is false. */
internal suspend fun ChartAnimationJob(
    size: PointerInputScope,
    animationsEnabled: Boolean,
    sliderValue: SliderValueProvider,
    progressState: MutableState<Int>,
) {
    // Returns before any gesture detector is installed, so taps are not handled at all.
    if (!animationsEnabled) {
        return
    }
    // detectTapGestures suspends while the pointer input is active and passes each tap to
    // ChartTapHandler.
    size.detectTapGestures(
        onTap = ChartTapHandler(sliderValue, size, progressState, 0),
    )
}
