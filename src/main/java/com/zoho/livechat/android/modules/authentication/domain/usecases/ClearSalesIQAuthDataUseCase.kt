/*
 * Forwards to the repository's clearAuthData. Because invoke suspends, it must be called from a
 * coroutine, and its result type is inferred from the repository.
 */
package com.zoho.livechat.android.modules.authentication.domain.usecases

import com.zoho.livechat.android.modules.authentication.domain.repositories.BaseAuthenticationRepository

class ClearSalesIQAuthDataUseCase (private val authenticationRepository: BaseAuthenticationRepository){

    internal suspend operator fun invoke() =
        authenticationRepository.clearAuthData()

}
