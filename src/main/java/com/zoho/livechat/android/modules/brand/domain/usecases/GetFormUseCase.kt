/*
 * Looks up the form the brand repository keeps for one app status, such as Online, Offline,
 * CallOnline or CallOffline.
 */
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.domain.repositories.BaseBrandRepository
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.result.SalesIQResult

import com.zoho.livechat.android.modules.common.domain.entities.Form

internal class GetFormUseCase(private val brandRepository: BaseBrandRepository) {
    /**
     * A successful result can still carry null, since the data type is Form?, so callers must
     * handle that case as well as failure.
     */
    operator fun invoke(appStatus: AppStatus): SalesIQResult<Form?> = brandRepository.getForm(appStatus)
}
