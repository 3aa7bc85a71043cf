/*
 * Unlike the other use cases here, isEnabled is a plain, non-suspending function: it asks the
 * repository whether a given MessageAction is enabled and returns that SalesIQResult directly.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

class MessageActionUseCases(private val messagesRepository: BaseMessagesRepository) {
    fun isEnabled(messageAction: MessageAction): SalesIQResult<Boolean> {
        return messagesRepository.isActionEnabled(messageAction)
    }
}
