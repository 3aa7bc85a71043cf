/*
 * Suspending forward to getAnnonAuthToken on the repository. It returns the repository's
 * SalesIQResult<String> unchanged and can be called only within this module.
 */
package com.zoho.livechat.android.modules.authentication.domain.usecases

import com.zoho.livechat.android.modules.authentication.domain.repositories.BaseAuthenticationRepository

class GetAnnonAuthTokenUseCase(private val authenticationRepository: BaseAuthenticationRepository){
    internal suspend operator fun invoke() =
        authenticationRepository.getAnnonAuthToken()

}
