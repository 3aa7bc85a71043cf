/*
 * Looks up a chat by any of its ids and, when one is found, stores it in the caller's shared
 * reference.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

 /**
  * A null lookup leaves the reference's previous value untouched; the lookup result is returned
  * either way.
  */
 suspend fun findChatWithId(
     chatId: String,
     ongoingChat: Ref.ObjectRef<SalesIQChat?>
 ) = LiveChatUtil.getChatWithAnyId(chatId).also { foundChat ->
     if (foundChat != null) ongoingChat.element = foundChat
 }
