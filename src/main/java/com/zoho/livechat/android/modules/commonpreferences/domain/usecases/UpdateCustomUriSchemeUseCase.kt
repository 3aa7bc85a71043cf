/*
 * Forwards a possibly null custom URI scheme to the common preferences repository's update call
 * and returns its SalesIQResult.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.SalesIQDomainCustomUriScheme
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

internal class UpdateCustomUriSchemeUseCase(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {

    /**
     * Not marked operator, so it is called as invoke(...) by name; a null argument is forwarded as
     * is.
     */
    fun invoke(salesIQDomainCustomUriScheme: SalesIQDomainCustomUriScheme?): SalesIQResult<Unit> {
        return commonPreferencesRepository.updateCustomUriScheme(salesIQDomainCustomUriScheme)
    }
}
