package com.lordavo.app.core.viewmodel

import androidx.lifecycle.ViewModel
import app.toast.ToastSink
import app.ui.components.StatusKind
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Base contract for every ViewModel in the app. Holds a [ToastSink] reference and exposes a
 * [report] pathway plus an error-specific [reportError] helper.
 */
abstract class UexViewModel(
    val reporter: ToastSink,
) : ViewModel() {

    /** Forwards the message and its kind to the [ToastSink]. */
    fun report(message: String, kind: StatusKind) = reporter.emit(message, kind)

    /** Error-specific helper; prefer [report] for non-failure states. */
    fun reportError(message: String) = report(message, StatusKind.ERROR)

    /**
     * The buffer holds replay 1 plus 1 extra, so emit never suspends and tryEmit always succeeds.
     * When a slow collector falls two events behind, the oldest unseen one is dropped. Each new
     * collector first receives the latest event, even one a previous collector already handled.
     */
    companion object {
        /**
         * `replay = 1` keeps the most recent event available to late collectors.
         * `BufferOverflow.DROP_OLDEST` drops the oldest buffered event instead of suspending
         * producers when a collector is slow.
         *
         * Usage example:
         * ```
         * private val _events = newEventFlow<MyEvent>()
         * val events: SharedFlow<MyEvent> = _events.asSharedFlow()
         * …
         *   _events.emit(UserSaved(name))
         * ```
         */
        fun <T> newEventFlow(): MutableSharedFlow<T> = MutableSharedFlow(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

        /** Static form of [reportError], as the action helpers call it. */
        @JvmStatic
        fun reportError(viewModel: UexViewModel, message: String) = viewModel.reportError(message)
    }
}
