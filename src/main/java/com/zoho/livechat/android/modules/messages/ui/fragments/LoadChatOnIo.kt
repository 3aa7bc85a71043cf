package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads (or reloads) a [SalesIQChat] from the database on [Dispatchers.IO].
 */
internal suspend fun ChatFragment.loadChatOnIo(chat: SalesIQChat): SalesIQChat? =
    withContext(Dispatchers.IO) { LiveChatUtil.getChat(chat.chid) }
