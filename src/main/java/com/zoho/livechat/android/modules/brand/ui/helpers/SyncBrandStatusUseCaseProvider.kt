/*
 * Holds a lambda that builds a new SyncBrandStatusUseCase on every call, backed by
 * BrandHelper.brandRepository.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.domain.usecases.SyncBrandStatusUseCase

internal val SyncBrandStatusUseCaseProvider = {
    SyncBrandStatusUseCase(BrandHelper.brandRepository)
}
