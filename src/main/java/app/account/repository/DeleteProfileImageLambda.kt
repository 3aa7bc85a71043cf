/*
 * Rebuilds the cached user state, putting copies from UserDtoHelpers.copyNested in place of both
 * the top-level user and the user nested in records. It returns success without any api call.
 */
package app.account.repository

import app.auth.mapping.UserDtoHelpers
import app.core.util.UiState
import com.lordavo.app.data.auth.remote.dto.UserRecordsWrapperDto

internal class DeleteProfileImageLambda(
    private val repository: AccountRepositoryImpl,
) : suspend () -> UiState<Unit> {
    override suspend fun invoke(): UiState<Unit> {
        val flow = repository.cache.userState
        // A null cached value stays null, and a null user or records stays null. The rebuilt
        // wrapper carries profile, verification and both skip flags over unchanged.
        flow.value =
            flow.value?.let { value ->
                value.copy(
                    user = value.user?.let(UserDtoHelpers::copyNested),
                    records =
                        value.records?.let { wrapper ->
                            UserRecordsWrapperDto(
                                profile = wrapper.profile,
                                user = wrapper.user?.let(UserDtoHelpers::copyNested),
                                verification = wrapper.verification,
                                isKycSkip = wrapper.isKycSkip,
                                skipAddressDetails = wrapper.skipAddressDetails,
                            )
                        },
                )
            }
        // Success is returned even when the cache held nothing.
        return UiState.Success(Unit)
    }
}
