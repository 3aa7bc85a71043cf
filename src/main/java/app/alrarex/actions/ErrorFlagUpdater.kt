package app.alrarex.actions

import app.buycrypto.navigation.PayoutState
import app.core.util.OtpErrorDetector
import kotlin.jvm.internal.Ref

/** State update that clears the submitting flag and marks the TOTP code invalid for a TOTP error. */
class ErrorFlagUpdater(
    val error: Ref.ObjectRef<Throwable?>,
    val isPending: Boolean,
) : Function1<PayoutState.Content, PayoutState.Content> {
    /**
     * When isPending is true, error.element must be non-null or !! throws. When isPending is
     * false, the error is never read.
     */
    override fun invoke(it: PayoutState.Content): PayoutState.Content =
        it.copy(
            isSubmitting = false,
            isPendingTotpCodeInvalid = isPending &&
                OtpErrorDetector.isTotpRequired(error.element!!.message, error.element!!),
        )
}
