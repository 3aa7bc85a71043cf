/*
 * Returns the custom URI scheme, with its hosts and path matchers, by delegating to the common
 * preferences repository.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.SalesIQDomainCustomUriScheme
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

internal class GetDataIntentFilterUseCase(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {

    /**
     * Plain fun, not operator, so callers must write invoke() by name rather than useCase().
     */
    fun invoke(): SalesIQResult<SalesIQDomainCustomUriScheme> {
        return commonPreferencesRepository.getDataIntentFilter()
    }
}
