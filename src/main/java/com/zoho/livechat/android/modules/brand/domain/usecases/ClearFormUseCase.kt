/*
 * Clears the brand repository's current form message, passing the repository's success or failure
 * straight back to the caller.
 */
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.domain.repositories.BaseBrandRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal class ClearFormUseCase(private val brandRepository: BaseBrandRepository) {
    fun currentMessage(): SalesIQResult<Unit> = brandRepository.clearCurrentFormMessage()
}
