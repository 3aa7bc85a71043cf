/*
 * Refreshes chat availability for a user with a stored screen name by syncing the Chat brand
 * component's status, then notifying in-app listeners.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent

import java.util.Collections

private suspend fun refreshAppStatus(repository: ConversationsRepository) {
    val screenName = repository.commonPreferencesLocalDataSource.screenName
    // Without a stored screen name, neither the sync nor the broadcast happens.
    if (screenName == null) {
        return
    }
    repository.brandRepository.syncStatus(Collections.singletonList(BrandComponent.Chat))
    // Sent only after syncStatus returns, as action receivelivechat with message appstatus, within
    // this app's process.
    LocalBroadcastManager.getInstance(repository.application).sendBroadcast(
        Intent("receivelivechat").putExtra(
            "message",
            "appstatus"
        )
    )
}
