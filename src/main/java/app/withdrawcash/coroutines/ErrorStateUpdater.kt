package app.withdrawcash.coroutines

import app.core.util.OtpErrorDetector
import app.filter.WithdrawCashUiState
import kotlin.jvm.internal.Ref

class ErrorStateUpdater(
    private val errorRef: Ref.ObjectRef<Throwable>,
    private val matchesMessage: Boolean,
) : (WithdrawCashUiState) -> WithdrawCashUiState {

    /**
     * Always ends submission; isTotpCodeInvalid becomes true only when matchesMessage is set and the
     * detector flags the stored error.
     */
    override fun invoke(state: WithdrawCashUiState): WithdrawCashUiState {
        val isTotpRequired = matchesMessage &&
            OtpErrorDetector.isTotpRequired(errorRef.element.message, errorRef.element)
        return state.copy(
            isSubmitting = false,
            isTotpCodeInvalid = isTotpRequired,
        )
    }
}
