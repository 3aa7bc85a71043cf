/*
 * Finishes a successful transcript sync: it reports true to the callback, then copies the sync
 * result's paging flags into the view model's sync state.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.salesiqembed.ktx.orFalse

private fun ChatViewModel.completeSyncMessagesTranscript(
    onComplete: ((isSuccess: Boolean) -> Unit)?,
    messageSyncData: MessageSyncData?
) {
    onComplete?.invoke(true)
    // A null sync result leaves the state unchanged, and the callback has already fired.
    messageSyncData?.let {
        // Null flags are stored as false.
        messagesSyncDataMutableStateFlow.value = messagesSyncDataMutableStateFlow.value.copy(
            it.hasMoreDataAvailableAtBottom.orFalse(),
            it.isAllMessagesReceivedFromTop.orFalse()
        )
    }
}
