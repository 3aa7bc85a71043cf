package com.zoho.livechat.android.modules.conversations.data.repositories

import android.content.Intent

import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent

import java.util.Collections

private suspend fun refreshAppStatus(repository: ConversationsRepository) {
    val screenName = repository.commonPreferencesLocalDataSource.getScreenName()
    // Without a screen name nothing is synced or broadcast.
    if (screenName == null) {
        return
    }
    repository.brandRepository.syncStatus(Collections.singletonList(BrandComponent.Chat))
    // The appstatus intent goes out only after the chat status sync returns.
    P2.a_2.a(repository.application).c(
        Intent("receivelivechat").putExtra(
            "message",
            "appstatus"
        )
    )
}
