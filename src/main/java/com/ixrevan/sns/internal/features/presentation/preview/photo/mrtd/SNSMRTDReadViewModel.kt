/*
 * Drives the chip reading screen through a single state flow: dispatch turns each Action into a
 * new ViewState, and a discovered tag starts one reading coroutine whose progress reports and
 * final result replace that state. The job in readJob is shared by read, which refuses a second
 * read while one runs, and by Skip, which cancels it before asking for confirmation. A null use
 * case turns every tag into an unsupported failure.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import android.nfc.tech.IsoDep
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ViewModelContract
import com.ixrevan.sns.internal.core.common.CompletionResult
import com.ixrevan.sns.internal.features.data.model.common.RandomIntSource
import com.ixrevan.sns.internal.features.data.repository.dynamic.Strings
import com.ixrevan.sns.internal.features.domain.preview.photo.mrtd.MrtdUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The NFC chip step: asks for NFC when it is off, waits for the chip, reads it through the use
 * case with progress, and shows the outcome. The applicant may retry a failed read or skip the
 * step after confirming.
 */
internal class SNSMRTDReadViewModel(
    private val document: RandomIntSource,
    private val useCase: MrtdUseCase?,
    private val strings: Strings
) : BaseViewModel() {

    sealed interface Action {
        data object Restart : Action
        data object StartReading : Action
        data object NfcDisabled : Action
        data object Skip : Action
        data class TagDiscovered(val dep: IsoDep) : Action
    }

    sealed interface ViewState : ViewModelContract.State {
        data object Initial : ViewState
        data object Reading : ViewState
        data class Intro(val title: CharSequence, val subtitle: CharSequence, val hint: CharSequence) : ViewState
        data class Scanning(val title: CharSequence, val subtitle: CharSequence, val hint: CharSequence, val progress: Int) : ViewState
        data class Scanned(val text: CharSequence) : ViewState
        data class Failure(
            val message: CharSequence,
            val primaryVisible: Boolean,
            val primaryText: CharSequence?,
            val secondaryVisible: Boolean,
            val secondaryText: CharSequence?,
            val document: RandomIntSource? = null
        ) : ViewState
        data class NfcRequest(val title: CharSequence, val message: CharSequence, val positiveText: CharSequence, val negativeText: CharSequence) : ViewState
        data class ExitDialog(val message: CharSequence, val positiveText: CharSequence, val negativeText: CharSequence) : ViewState
    }

    /**
     * Starts as Initial; every action and every progress report overwrites this one value, so the
     * screen only ever sees the latest state.
     */
    private val state = MutableStateFlow<ViewState>(ViewState.Initial)
    override val screenStates: StateFlow<ViewState> = state

    private var readJob: Job? = null

    fun dispatch(action: Action) {
        when (action) {
            Action.Restart -> state.value = ViewState.Reading
            Action.StartReading -> state.value = ViewState.Intro(
                strings["sns_step_MRTD_title"], strings["sns_step_MRTD_subtitle"], strings["sns_mrtd_hint_holdToPhone"]
            )
            Action.NfcDisabled -> state.value = ViewState.NfcRequest(
                strings["sns_mrtd_nfcOff_title"], strings["sns_mrtd_nfcOff_message"],
                strings["sns_alert_action_settings"], strings["sns_alert_action_cancel"]
            )
            // Skip takes two dispatches: the first cancels any read and shows the exit dialog, the
            // second, while that dialog is the state, finishes with Cancelled.
            Action.Skip -> if (state.value is ViewState.ExitDialog) {
                finish(CompletionResult.Cancelled)
            } else {
                readJob?.cancel()
                state.value = ViewState.ExitDialog(strings["sns_mrtd_skip_message"], strings["sns_mrtd_action_skip"], strings["sns_alert_action_cancel"])
            }
            is Action.TagDiscovered -> read(action.dep)
        }
    }

    private fun read(dep: IsoDep) {
        // A tag seen while a read is still running is ignored, so only one chip read happens at a
        // time.
        if (readJob?.isActive == true) return
        // Without a use case the document has no reader, so the tag only leads to a failure with
        // the unsupported text.
        val useCase = useCase ?: run {
            state.value = failure(strings["sns_mrtd_error_unsupported"])
            return
        }
        // Shows the scanning screen at 0 before the use case sends its first progress report.
        state.value = scanning(0)
        readJob = viewModelScope.launch {
            // Each progress report replaces the state with a new Scanning; the assignment below
            // then overrides it with the outcome. The job lives in viewModelScope, so it ends when
            // the view model is cleared.
            val result = useCase.read(dep) { progress -> state.value = scanning(progress) }
            state.value = when (result) {
                MrtdUseCase.MRTDReadSuccess -> ViewState.Scanned(strings["sns_mrtd_scanned"])
                is MrtdUseCase.MrtdFailure -> failure(result.message)
            }
        }
    }

    private fun scanning(progress: Int) = ViewState.Scanning(
        strings["sns_step_MRTD_title"], strings["sns_mrtd_scanning_subtitle"], strings["sns_mrtd_hint_dontMove"], progress
    )

    /**
     * Every failure shows both buttons, try again as primary and skip as secondary, with no
     * document attached.
     */
    private fun failure(message: CharSequence) = ViewState.Failure(
        message, true, strings["sns_mrtd_action_tryAgain"], true, strings["sns_mrtd_action_skip"]
    )
}
