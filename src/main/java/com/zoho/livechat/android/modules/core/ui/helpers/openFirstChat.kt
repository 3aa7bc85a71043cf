package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

 // Falls back to the temporary chat id when no chat is open
 suspend fun openFirstChat(allOpenChatIds: Ref.ObjectRef<List<String>>) =
     LiveChatUtil.getChat(
         if (allOpenChatIds.element.isNotEmpty()) allOpenChatIds.element[0] else "temp_chid")
