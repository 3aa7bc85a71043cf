package com.zoho.livechat.android.ui.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * The chat window's screen; the chat it shows is the intent's extra "chid" (or "conversation_id").
 */
class ChatActivity : SalesIQBaseActivity() {

    var chatId: String? = null

    val salesIQChat: SalesIQChat?
        get() = LiveChatUtil.getChatWithAnyId(chatId)

    var toolbar: Toolbar? = null

    private lateinit var container: FrameLayout

    override val parentLayout: ViewGroup
        get() = container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatId = intent.getStringExtra("chid") ?: intent.getStringExtra("conversation_id")
        container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        applyBaseActivityInsets()
    }
}
