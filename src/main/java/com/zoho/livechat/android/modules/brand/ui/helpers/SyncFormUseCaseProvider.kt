/*
 * Holds a lambda that builds a new SyncFormUseCase on every call, backed by
 * BrandHelper.brandRepository.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.domain.usecases.SyncFormUseCase

internal val SyncFormUseCaseProvider = {
    SyncFormUseCase(BrandHelper.brandRepository)
}
