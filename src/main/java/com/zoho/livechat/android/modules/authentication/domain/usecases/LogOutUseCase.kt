/*
 * Suspending wrapper around the repository's logout that gives callers in the module a single
 * invokable object. It returns the repository's SalesIQResult<Unit> as is and adds no cleanup step
 * of its own.
 */
package com.zoho.livechat.android.modules.authentication.domain.usecases

import com.zoho.livechat.android.modules.authentication.domain.repositories.BaseAuthenticationRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult

class LogOutUseCase(private val authenticationRepository: BaseAuthenticationRepository) {
    internal suspend operator fun invoke(): SalesIQResult<Unit> {
        return authenticationRepository.logout()
    }
}
