/*
 * Copies the prefill_email and prefill_password values from a back stack entry's saved state into
 * the sign-in view model's credentials.
 */
package app.login.navigation

import androidx.navigation.NavBackStackEntry
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel

class PrefillSignInAction(
    private val entry: NavBackStackEntry,
    private val viewModel: SignInViewModel,
) {

    suspend operator fun invoke() {
        val handle = entry.savedStateHandle
        // A missing key yields null, which is passed on as is.
        viewModel.updateCredentials(
            email = handle.get<String>("prefill_email"),
            password = handle.get<String>("prefill_password"),
        )
    }
}
