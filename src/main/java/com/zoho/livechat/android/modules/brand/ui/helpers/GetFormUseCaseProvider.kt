/*
 * Holds a lambda that builds a new GetFormUseCase on every call, backed by
 * BrandHelper.brandRepository.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.domain.usecases.GetFormUseCase

internal val GetFormUseCaseProvider = {
    GetFormUseCase(BrandHelper.brandRepository)
}
