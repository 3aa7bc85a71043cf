/*
 * Saves the trimmed first and last name from the current form state through `nameUpdater`. It
 * reports the outcome through the caller's callbacks. `isSaving` is raised before the call, and
 * only the error path lowers it. An error whose text mentions two-factor verification calls
 * `onTwoFactorRequired` instead of showing a message.
 */
package app.account.flow

import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountChangeNameViewModel
import java.util.Locale
import kotlinx.coroutines.flow.update

suspend fun AccountChangeNameViewModel.saveName(
    onSuccess: () -> Unit,
    onTwoFactorRequired: () -> Unit,
) {
    // Reads the form once, so edits made while the request runs do not change what is sent.
    val formSnapshot = mutableState.value

    mutableState.update { it.copy(isSaving = true) }

    val normalizedFirstName = formSnapshot.firstName.trim()
    val normalizedLastName = formSnapshot.lastName.trim()

    when (val updateState = nameUpdater(normalizedFirstName, normalizedLastName, null)) {
        is UiState.Success -> onSuccess()

        is UiState.Error -> {
            // Errors that mention two-factor auth lead to verification instead of a message.
            val normalizedMessage = updateState.message?.lowercase(Locale.ROOT).orEmpty()
            // Matching is on the lowercased text, so "OTP code required" becomes "otp code
            // required" and matches. A null message becomes empty and matches nothing.
            val requires2fa =
                normalizedMessage.contains("2fa") ||
                    normalizedMessage.contains("two factor") ||
                    normalizedMessage.contains("otp")

            mutableState.update { it.copy(isSaving = false) }

            if (requires2fa) {
                onTwoFactorRequired()
            } else {
                reportError(updateState.message)
            }
        }

        // A `Loading` result changes nothing, so `isSaving` stays raised.
        UiState.Loading -> Unit
    }
}
