/*
 * Non-suspending pass-through to isAccessTokenValid. The Boolean arrives wrapped in SalesIQResult,
 * and the caller must unwrap it.
 */
package com.zoho.livechat.android.modules.authentication.domain.usecases

import com.zoho.livechat.android.modules.authentication.domain.repositories.BaseAuthenticationRepository

class GetIsAccessTokenValidUseCase (private val authenticationRepository: BaseAuthenticationRepository){

    internal operator fun invoke() =
        authenticationRepository.isAccessTokenValid()

}
