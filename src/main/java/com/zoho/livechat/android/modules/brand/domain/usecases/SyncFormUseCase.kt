/*
 * Suspends while the brand repository syncs the form for an app status, optionally clearing
 * context and passing a question.
 */
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.domain.repositories.BaseBrandRepository
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal class SyncFormUseCase(private val brandRepository: BaseBrandRepository) {
    /**
     * BrandHelper calls the repository's syncForm directly, with clearContext false and no
     * question, rather than going through this class.
     */
    suspend operator fun invoke(clearContext: Boolean, question: String?, appStatus: AppStatus): SalesIQResult<Unit> =
        brandRepository.syncForm(clearContext, question, appStatus)
}
