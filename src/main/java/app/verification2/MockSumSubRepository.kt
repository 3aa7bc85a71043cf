/*
 * Fakes the SumSub verification launcher without any network or SDK. The access token is a fixed
 * string and the rejected status is always a successful null. signIn presents nothing; it only
 * sets isSubVerified to true and stores the updated user in both the data source and the runtime
 * state, so a later snapshot read shows tier 2 as VERIFIED.
 */
package app.verification2

import androidx.activity.ComponentActivity
import app.account.repository.MockUserFactory
import app.account.repository.MockVerificationStore
import app.core.util.UiState
import app.kyc.model.SumSubRejectedStatus
import app.nav.callbacks.ContentLauncher
import verifykyc.usecase.LaunchSumSubVerificationCallback

class MockSumSubRepository(
    private val stateHolder: MockVerificationStore,
) : ContentLauncher {

    override suspend fun getAccessToken(): UiState<String> {
        return UiState.Success("mock-sumsub-token")
    }

    override suspend fun signIn(
        activity: ComponentActivity,
        key: String,
        callback: LaunchSumSubVerificationCallback,
        function: Function1<*, *>
    ): UiState<Unit> {
        // The activity, key, callback and function arguments are ignored, and every call succeeds.
        val state = stateHolder.requireRuntime()
        val verification = MockUserFactory.verificationOrDefault(state.user.verification).copy(isSubVerified = true)
        val updated = state.copy(
            user = MockUserFactory.withVerification(state.user, verification),
        )
        stateHolder.dataSource.setUser(updated.user)
        stateHolder.runtimeState = updated
        return UiState.Success(Unit)
    }

    override suspend fun getRejectedStatus(): UiState<SumSubRejectedStatus?> {
        return UiState.Success(null)
    }
}
