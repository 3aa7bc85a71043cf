package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class GetAvailableFormInputDataUseCase(private val conversationsRepository: BaseConversationsRepository) {
    /**
     * Not suspend, so it can be called without a coroutine.
     */
    operator fun invoke(fieldType: Form.Message.Meta.InputCard.Type): SalesIQResult<String> {
        return conversationsRepository.getAvailableFormInputData(fieldType)
    }
}
