/*
 * Holds a lambda that builds a new GetIsFormEmptyUseCase on every call, backed by
 * BrandHelper.brandRepository.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.domain.usecases.GetIsFormEmptyUseCase

internal val IsFormEmptyUseCaseProvider = {
    GetIsFormEmptyUseCase(BrandHelper.brandRepository)
}
