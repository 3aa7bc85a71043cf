package signin2

import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel

/**
 * Reference to [SignInViewModel.emitToast] as a unary `(String) -> Unit` that uses the
 * default toast type.
 */
internal class SignInToastEmitter(
    private val receiver: Any,
) : (String) -> Unit {
    /**
     * The receiver must be a SignInViewModel; any other object makes this cast throw
     * ClassCastException.
     */
    override fun invoke(p0: String) {
        (receiver as SignInViewModel).reportError(p0)
    }
}
