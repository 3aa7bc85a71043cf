/*
 * Hands credentials to the repository through setAuth without suspending. Because SalesIQAuth is
 * open, any subclass such as SalesIQJWTAuth can be passed, and which of its fields are kept
 * depends on the repository.
 */
package com.zoho.livechat.android.modules.authentication.domain.usecases

import com.zoho.livechat.android.modules.authentication.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.authentication.domain.repositories.BaseAuthenticationRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult

class SetSalesIQAuthUseCase(private val authenticationRepository: BaseAuthenticationRepository) {
    /**
     * The return value is the repository's result unchanged, so any failure it reports passes
     * straight through to the caller.
     */
    internal operator fun invoke(salesIQAuth: SalesIQAuth): SalesIQResult<Unit> {
        return authenticationRepository.setAuth(salesIQAuth)
    }
}
