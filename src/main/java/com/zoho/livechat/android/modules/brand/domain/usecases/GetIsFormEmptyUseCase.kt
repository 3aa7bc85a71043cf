/*
 * Asks the brand repository whether the form for an app status, conversation, department and
 * triggered-chat flag has nothing to fill in.
 */
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.domain.repositories.BaseBrandRepository
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal class GetIsFormEmptyUseCase(private val brandRepository: BaseBrandRepository) {
    /**
     * All four arguments go to the repository unchanged, so null keys and departments are handled
     * there.
     */
    operator fun invoke(
        appStatus: AppStatus,
        acknowledgementKey: String?,
        departmentId: String?,
        isTriggeredChat: Boolean
    ): SalesIQResult<Boolean> = brandRepository.isFormEmpty(appStatus, acknowledgementKey, departmentId, isTriggeredChat)
}
