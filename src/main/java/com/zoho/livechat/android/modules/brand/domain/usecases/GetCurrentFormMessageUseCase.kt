/*
 * Reads the form message the brand repository currently holds; invoke adds no checks, so any
 * failure comes from the repository's own result.
 */
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.domain.repositories.BaseBrandRepository
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal class GetCurrentFormMessageUseCase(private val brandRepository: BaseBrandRepository) {
    operator fun invoke(): SalesIQResult<Form.Message> = brandRepository.getCurrentFormMessage()
}
