package com.lordavo.app.core.viewmodel

import app.toast.ToastEvent
import app.toast.ToastSink
import app.toast.UiState
import app.ui.components.StatusKind
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class UexStatefulViewModelTest {
    private data class CounterState(val count: Int = 0, val loading: Boolean = false) : UiState

    // Built the way the feature view models are: named arguments toastSink and initialState.
    private class CounterViewModel(sink: ToastSink) :
        UexStatefulViewModel<CounterState>(toastSink = sink, initialState = CounterState()) {
        fun increment() = updateState { it.copy(count = it.count + 1) }
    }

    @Test
    fun stateUpdatesReachTheStateFlowAndTheMutableStateReadByHelpers() = runTest {
        val vm = CounterViewModel(ToastSink(this))
        vm.increment()
        vm.increment()
        assertEquals(CounterState(count = 2), vm.state.value)
        // Action helpers write the public mutable state directly; the read-only flow follows it.
        vm.mutableState.value = vm.mutableState.value.copy(loading = true)
        assertEquals(CounterState(count = 2, loading = true), vm.state.first())
        vm.setState(CounterState())
        assertEquals(CounterState(), vm.state.value)
    }

    @Test
    fun errorReportsReachTheToastSinkAsErrors() = runTest(UnconfinedTestDispatcher()) {
        val sink = ToastSink(this)
        val vm = CounterViewModel(sink)
        // The sink does not replay, so the collector subscribes before the reports.
        val toasts = async { sink.events.take(3).toList() }
        vm.reportError("Network down")
        // The static form the action helpers call goes to the same sink.
        UexViewModel.reportError(vm, "Code expired")
        vm.report("Saved", StatusKind.SUCCESS)
        assertEquals(
            listOf(
                ToastEvent("Network down", StatusKind.ERROR),
                ToastEvent("Code expired", StatusKind.ERROR),
                ToastEvent("Saved", StatusKind.SUCCESS),
            ),
            toasts.await(),
        )
    }

    @Test
    fun aToastShownToOneCollectorIsNotShownAgainToALaterOne() = runTest(UnconfinedTestDispatcher()) {
        val sink = ToastSink(this)
        val shown = async { sink.events.first() }
        sink.emit("Saved", StatusKind.SUCCESS)
        assertEquals(ToastEvent("Saved", StatusKind.SUCCESS), shown.await())
        // A collector that subscribes later, as after a rotation, does not get the old toast again.
        assertNull(withTimeoutOrNull(200) { sink.events.first() })
    }
}
