package signin2

import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import nf.a_2

/**
 * Reference to [SignInViewModel.emitToast] as a unary `(String) -> Unit` that uses the
 * default toast type.
 */
internal class SignInToastEmitter(
    receiver: Any,
) : a_2(
        1,
        receiver,
        SignInViewModel::class.java,
        "emitToast",
        "emitToast(Ljava/lang/String;Lcom/lordavo/app/core/ui/components/UexToastType;)V",
        0,
    ),
    (String) -> Unit {
    /**
     * The receiver must be a SignInViewModel; any other object makes this cast throw
     * ClassCastException.
     */
    override fun invoke(p0: String) {
        (receiver as SignInViewModel).emitToast(p0)
    }
}
