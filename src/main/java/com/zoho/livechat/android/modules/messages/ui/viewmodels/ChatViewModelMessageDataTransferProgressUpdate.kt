/*
 * Publishes the latest per-message transfer progress by replacing the view model's progress state
 * flow value with the whole list.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

internal suspend fun ChatViewModel.updateMessageDataTransferProgress(transferProgressList: List<MessageProgress>) {
    messageDataTransferProgressMutableStateFlow.value = transferProgressList
}
