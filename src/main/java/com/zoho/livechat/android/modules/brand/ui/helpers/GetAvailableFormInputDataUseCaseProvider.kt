/*
 * Holds a lambda that builds a new GetAvailableFormInputDataUseCase each call, wired to
 * BrandHelper.conversationsRepository as it is at that moment.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.conversations.domain.usecases.GetAvailableFormInputDataUseCase

internal val GetAvailableFormInputDataUseCaseProvider = {
    GetAvailableFormInputDataUseCase(BrandHelper.conversationsRepository)
}
