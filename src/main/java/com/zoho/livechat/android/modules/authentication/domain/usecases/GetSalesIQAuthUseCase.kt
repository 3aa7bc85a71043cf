/*
 * Returns the repository's current credentials through getAuth without suspending. The wrapped
 * SalesIQAuth may be a subclass such as SalesIQJWTAuth.
 */
package com.zoho.livechat.android.modules.authentication.domain.usecases

import com.zoho.livechat.android.modules.authentication.domain.repositories.BaseAuthenticationRepository

class GetSalesIQAuthUseCase (private val authenticationRepository: BaseAuthenticationRepository){

    internal operator fun invoke() =
        authenticationRepository.getAuth()

}
