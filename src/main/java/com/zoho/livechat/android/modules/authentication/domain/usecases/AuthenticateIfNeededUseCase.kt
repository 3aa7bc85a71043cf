/*
 * Wraps the repository's authenticate call in one invokable object that callers within the module
 * can use. Despite the class name, it adds no check of its own, so whether authentication actually
 * happens is left entirely to the repository.
 */
package com.zoho.livechat.android.modules.authentication.domain.usecases

import com.zoho.livechat.android.modules.authentication.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.authentication.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.authentication.domain.repositories.BaseAuthenticationRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult

class AuthenticateIfNeededUseCase (private val authenticationRepository: BaseAuthenticationRepository){
    internal suspend operator fun invoke(salesIQAuth: SalesIQAuth, authenticationType: AuthenticationType): SalesIQResult<Unit> {
        return authenticationRepository.authenticate(salesIQAuth, authenticationType)
    }
}
