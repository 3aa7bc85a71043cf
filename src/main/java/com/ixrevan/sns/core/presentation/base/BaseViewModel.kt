package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.ViewModel
import com.ixrevan.sns.internal.core.common.CompletionResult
import com.ixrevan.sns.internal.core.common.FinishRequest
import com.ixrevan.sns.internal.features.data.model.common.ErrorState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Base of the screens' view models: the states its screen renders, one-off events (dialogs,
 * messages, the end of the screen) and whether work is in progress.
 */
abstract class BaseViewModel : ViewModel() {
    data class ShowDialog(
        val message: CharSequence?,
        val positiveButton: CharSequence?,
        val negativeButton: CharSequence?
    ) : ViewModelContract.Event

    data class ShowMessage(val message: CharSequence) : ViewModelContract.Event

    /** An error the applicant can retry (onHandleError) or give up (onErrorCancelled). */
    data class ShowError(val error: ErrorState) : ViewModelContract.Event

    data class Finish(val request: FinishRequest) : ViewModelContract.Event

    private val eventChannel = Channel<ViewModelContract.Event>(Channel.UNLIMITED)
    val events: Flow<ViewModelContract.Event> = eventChannel.receiveAsFlow()

    private val progressState = MutableStateFlow(false)
    val progress: StateFlow<Boolean> = progressState

    /** The states the screen renders, in order. */
    open val screenStates: Flow<ViewModelContract.State> = emptyFlow()

    fun fireEvent(event: ViewModelContract.Event) {
        eventChannel.trySend(event)
    }

    fun showProgress(show: Boolean) {
        progressState.value = show
    }

    /** Ends the screen. */
    fun finish(result: CompletionResult) {
        fireEvent(Finish(if (result is CompletionResult.Success) FinishRequest.Success() else FinishRequest.Cancel))
    }

    /** Offers the applicant to retry after the error or to leave the step. */
    fun throwError(error: Throwable, idDocSetType: String?) {
        fireEvent(ShowError(ErrorState(error, idDocSetType)))
    }

    /** The applicant gave up after the error: the screen ends without its step. */
    open fun onErrorCancelled(error: ErrorState) {
        fireEvent(Finish(FinishRequest.Error(error.error, error.idDocSetType)))
    }

    /** The applicant asked to try again after the error. */
    open fun onHandleError(error: ErrorState) {}
}
