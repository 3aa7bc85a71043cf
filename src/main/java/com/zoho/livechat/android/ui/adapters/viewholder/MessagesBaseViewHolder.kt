package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.salesiqembed.ktx.dpToPxFloat

/**
 * Base of the chat window's message rows: the message shown, which side it is on and its text.
 */
open class MessagesBaseViewHolder(
    itemView: View,
    protected val itemClickListener: MessagesItemClickListener?
) : RecyclerView.ViewHolder(itemView) {

    var message: Message? = null

    var innerViewGroup: ViewGroup? = null

    /** The row's text, the first TextView of its inner layout. */
    val textMessageView: TextView?
        get() = innerViewGroup?.let { group -> (0 until group.childCount).map { group.getChildAt(it) }.firstOrNull { it is TextView } as? TextView }

    /** Messages of operators and bots are shown on the left, the visitor's on the right. */
    var isLeft: Boolean = true
        private set

    protected val _10DpInPixelsFloat: Float = 10f.dpToPxFloat()

    /** Flashes the row, to show where a scroll to a message landed. */
    fun highlightBackground(position: Int) {
        itemView.setBackgroundColor(0x331570EF)
        itemView.postDelayed({ itemView.background = null }, 1000L)
    }

    open fun render(chat: SalesIQChat?, message: Message) {
        this.message = message
        isLeft = message.sender != "visitor" && message.sender != com.zoho.livechat.android.utils.LiveChatUtil.getAnnonID()
    }
}
