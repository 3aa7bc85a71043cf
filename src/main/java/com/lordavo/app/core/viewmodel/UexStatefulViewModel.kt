package com.lordavo.app.core.viewmodel

import app.toast.ToastSink
import app.toast.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * [UexViewModel] variant for screens that render a single immutable [UiState] snapshot. Exposes a
 * hot [StateFlow] for the View to collect and routes every write through [updateState]/[setState].
 *
 * Subclass and define the state forward; e.g.:
 * ```
 * class MyViewModel @Inject constructor(reporter: ToastSink) :
 *     UexStatefulViewModel<MyUiState>(toastSink = reporter, initialState = MyUiState()) { … }
 * ```
 */
abstract class UexStatefulViewModel<S : UiState>(
    toastSink: ToastSink,
    initialState: S,
) : UexViewModel(toastSink) {

    /**
     * StateFlow conflates by equality: setting a state equal to the current one emits nothing, so
     * collectors only see real changes. Public: the screens' action helpers update it directly.
     */
    @JvmField
    val mutableState: MutableStateFlow<S> = MutableStateFlow(initialState)

    /** Read-only snapshot stream for the View to collect. */
    val state: StateFlow<S> = mutableState.asStateFlow()

    /** Replaces the current state with [newState]. */
    fun setState(newState: S) {
        // Blind overwrite. A state built from an earlier read can discard a concurrent updateState
        // change.
        mutableState.value = newState
    }

    /**
     * Atomically replaces the current state using [transform]. Preferred over [setState] when the
     * new state derives from the previous one (`it.copy(isLoading = true)`).
     */
    fun updateState(transform: (S) -> S) {
        // update retries transform until no concurrent write intervened, so transform may run more
        // than once and should be side-effect free.
        mutableState.update(transform)
    }
}
