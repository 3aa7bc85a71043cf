/*
 * Synchronous forward to getStoredRefreshToken. The token string comes back inside SalesIQResult,
 * and this class does not alter it.
 */
package com.zoho.livechat.android.modules.authentication.domain.usecases

import com.zoho.livechat.android.modules.authentication.domain.repositories.BaseAuthenticationRepository

class GetStoredRefreshTokenUseCase (private val authenticationRepository: BaseAuthenticationRepository){

    internal operator fun invoke() =
        authenticationRepository.getStoredRefreshToken()


}
