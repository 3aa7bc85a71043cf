/*
 * Synchronous pass-through to isRefreshTokenExists. The use case keeps nothing between calls, so
 * each invoke asks the repository again.
 */
package com.zoho.livechat.android.modules.authentication.domain.usecases

import com.zoho.livechat.android.modules.authentication.domain.repositories.BaseAuthenticationRepository

class GetIsRefreshTokenExistsUseCase (private val authenticationRepository: BaseAuthenticationRepository){

    internal operator fun invoke() =
        authenticationRepository.isRefreshTokenExists()

}
