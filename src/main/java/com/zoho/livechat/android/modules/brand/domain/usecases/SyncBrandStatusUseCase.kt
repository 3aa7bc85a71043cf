/*
 * Refreshes the brand's status for the listed components through the repository, suspending until
 * it answers.
 */
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.domain.repositories.BaseBrandRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal class SyncBrandStatusUseCase(private val brandRepository: BaseBrandRepository) {
    /**
     * The vararg is copied into a list, so a call with no components passes an empty list;
     * BrandHelper reads the Pair's first value as chat online and its second as call online.
     */
    suspend operator fun invoke(vararg brandComponents: BrandComponent): SalesIQResult<Pair<Boolean, Boolean>> =
        brandRepository.syncStatus(brandComponents.toList())
}
