/*
 * Builds its own view tree in code: a vertical layout with a toolbar on top and a frame below. On
 * first creation it adds ChatFragment into that frame. The chat is found by the chid extra, or by
 * conversation_id when chid is absent; missing convID or chid arguments are filled in from that
 * chat.
 */
package com.zoho.livechat.android.ui.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * The chat window's screen; the chat it shows is the intent's extra "chid" (or "conversation_id").
 * It hosts ChatFragment under its toolbar, with the intent's extras as the fragment's arguments.
 */
class ChatActivity : SalesIQBaseActivity() {

    var chatId: String? = null

    /**
     * A getter, so each read asks LiveChatUtil again with the current chatId.
     */
    val salesIQChat: SalesIQChat?
        get() = LiveChatUtil.getChatWithAnyId(chatId)

    var toolbar: Toolbar? = null

    private lateinit var container: LinearLayout

    override val parentLayout: ViewGroup
        get() = container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // chid takes priority; conversation_id is used only when chid is missing.
        chatId = intent.getStringExtra("chid") ?: intent.getStringExtra("conversation_id")
        toolbar = Toolbar(this).apply { id = View.generateViewId() }
        container = LinearLayout(this).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Height 0 with weight 1 makes the frame fill the space left under the toolbar.
            addView(FrameLayout(this@ChatActivity).apply { id = R.id.siq_articles_framelayout }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        setContentView(container)
        // Runs after setContentView, so the toolbar is already in the window.
        setSupportActionBar(toolbar)
        // Must follow the assignment of container, because parentLayout reads that lateinit field
        // and would throw if it were unset.
        applyBaseActivityInsets()
        // After a recreation the fragment manager restores ChatFragment; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            val arguments = intent.extras ?: Bundle()
            // Existing arguments win. An intent with only chid "c1" gets convID from the chat
            // found for "c1", or null if none is found.
            if (!arguments.containsKey("convID")) {
                arguments.putString("convID", intent.getStringExtra("conversation_id") ?: salesIQChat?.convID)
            }
            if (!arguments.containsKey("chid")) arguments.putString("chid", salesIQChat?.chid)
            // commitNow attaches the fragment synchronously, before onCreate returns.
            supportFragmentManager.beginTransaction()
                .add(R.id.siq_articles_framelayout, ChatFragment().apply { this.arguments = arguments }, ChatFragment::class.java.name)
                .commitNow()
        }
    }
}
