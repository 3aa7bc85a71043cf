package verifykyc.usecase

import androidx.activity.ComponentActivity
import app.core.util.UiState
import app.nav.callbacks.ContentLauncher

/**
 * Use case to initiate the SumSub verification flow.
 *
 * This use case handles:
 * - Fetching the verification token
 * - Launching the SumSub SDK with the activity
 */
class LaunchSumSubVerificationUseCase(private val repository: ContentLauncher) {
    /**
     * Executes the SumSub verification flow.
     *
     * This will:
     * 1. Fetch the current verification token
     * 2. Launch the SumSub SDK with the token, refetching it when it expires
     *
     * @param activity The activity context required to launch the verifier
     * @param onError Shows a message when a refetched token fails
     * @return UiState with success or error information
     */
    suspend operator fun invoke(activity: ComponentActivity, onError: (String) -> Unit): UiState<Unit> {
        // Step 1: Get the verification token
        val tokenState = repository.getAccessToken()
        
        // Loading is treated as failure because one fetch must end settled. Any other state
        // throws.
        if (tokenState !is UiState.Success) {
            // Return error state if token fetch failed
            return when (tokenState) {
                is UiState.Error -> tokenState
                is UiState.Loading -> UiState.Error("Failed to get verification token.", null)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        
        // Trimming makes a whitespace-only token fail the empty check below.
        val token = tokenState.data.trim()
        if (token.isEmpty()) {
            return UiState.Error("Failed to get verification token.", null)
        }
        
        // Step 2: Launch SumSub SDK with the token
        val onTokenExpiration: suspend () -> UiState<String> = {
            repository.getAccessToken()
        }
        
        // signIn's result is returned unchanged. On expiry it gets each refetch as-is, without the
        // trim and empty check used above.
        return repository.signIn(activity, token, onTokenExpiration, onError)
    }
}
