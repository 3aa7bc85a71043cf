/*
 * Plain, non-suspending forward to isUserLoggedIn that returns the repository's wrapped Boolean
 * unchanged.
 */
package com.zoho.livechat.android.modules.authentication.domain.usecases

import com.zoho.livechat.android.modules.authentication.domain.repositories.BaseAuthenticationRepository

class GetIsUserLoggedInUseCase (private val authenticationRepository: BaseAuthenticationRepository){

    /**
     * Because this is an expression body, the return type SalesIQResult<Boolean> is inferred from
     * the repository.
     */
    internal operator fun invoke() =
        authenticationRepository.isUserLoggedIn()

}
