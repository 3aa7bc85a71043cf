/*
 * Binds chat messages into rows built from one inflated layout, and keeps its own sorted copy of
 * the list. Callers replace that list in one of three ways: setInitialChatMessages redraws
 * everything, updateDataWithDiffUtil animates the changes, and updateData notifies nothing. Each
 * of them reorders the list with MessageServerTimeComparator and reports through
 * onSwipeGestureStateChanged whether swiping should be on. Binding reports rating-icon taps and
 * long presses to itemClickListener, and calls onMessagesBound when the row at position 0 is
 * bound. setFormattedTextToTextView is shared static code that puts linked text into a view.
 */
package com.zoho.livechat.android.modules.messages.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesBaseViewHolder
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.MessageServerTimeComparator
import java.util.regex.Pattern

/**
 * The chat window's message list: one row a message, newest at position 0 (the list is drawn
 * reversed), ordered by server time; a null item is a loading row, after the oldest message. A
 * long press offers the message's actions; a failed message offers a retry; a feedback card
 * offers its ratings.
 */
class MessagesAdapter(
    messages: List<Message?>,
    var salesIQChat: SalesIQChat?,
    private val isReversed: Boolean,
    private val itemClickListener: MessagesItemClickListener?,
    private val onSwipeGestureStateChanged: (Boolean) -> Unit,
    private val onMessagesBound: () -> Unit
) : RecyclerView.Adapter<MessagesBaseViewHolder>() {

    /** What changed in a row, for a partial rebind. */
    enum class Payload { Progress }

    /**
     * Always kept sorted: every replacement goes through order, so positions follow
     * MessageServerTimeComparator.
     */
    private var messages: List<Message?> = order(messages)
    private var widgetListener: MessagesWidgetListener? = null

    /**
     * sortedWith returns a new list and is stable, so messages the comparator ranks equal keep the
     * caller's order. Null loading rows are handed to the comparator too.
     */
    private fun order(list: List<Message?>): List<Message?> = list.sortedWith(MessageServerTimeComparator())

    fun setWidgetListener(listener: MessagesWidgetListener?) {
        widgetListener = listener
    }

    /**
     * notifyDataSetChanged redraws every row without animations.
     */
    fun setInitialChatMessages(list: List<Message?>) {
        updateData(list)
        notifyDataSetChanged()
    }

    /**
     * Only swaps the list; the caller must notify the adapter itself. Swiping is on only when
     * there is at least one row and the chat's status is STATUS_CONNECTED; a null chat turns it
     * off.
     */
    fun updateData(list: List<Message?>) {
        messages = order(list)
        onSwipeGestureStateChanged(messages.isNotEmpty() && salesIQChat?.status == SalesIQChat.STATUS_CONNECTED)
    }

    fun updateDataWithDiffUtil(list: List<Message?>) {
        // old is captured before messages is replaced, so the diff compares the rows now shown
        // with the new list.
        val old = messages
        val new = order(list)
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            // Rows are matched by uniqueID, so a loading row matches any row whose uniqueID reads
            // null, another loading row included.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition]?.uniqueID == new[newPosition]?.uniqueID
            // Contents are compared with equals, so any changed field rebinds the row.
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]
        })
        // Assigned before dispatching, so the binds that dispatchUpdatesTo triggers read the new
        // list.
        messages = new
        diff.dispatchUpdatesTo(this)
        onSwipeGestureStateChanged(messages.isNotEmpty() && salesIQChat?.status == SalesIQChat.STATUS_CONNECTED)
    }

    /**
     * Drops loading rows.
     */
    fun getMessages(): List<Message> = messages.filterNotNull()

    /**
     * Returns -1 when no row matches; a null messageId also matches a loading row.
     */
    fun getPosition(messageId: String?): Int = messages.indexOfFirst { it?.id == messageId }

    /** The latest message that is not an article card. */
    fun getLastNonArticleMessage(): Message? = messages.firstOrNull { it != null && it.messageType != Message.Type.Article }

    /**
     * Counts loading rows too.
     */
    override fun getItemCount(): Int = messages.size

    /**
     * viewType is ignored: every row, loading ones included, uses chat_item_message.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesBaseViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.chat_item_message, parent, false)
        return MessagesBaseViewHolder(row, itemClickListener).apply { innerViewGroup = row.findViewById(R.id.chat_message_inner) }
    }

    /**
     * Rows are recycled, so each branch resets the views this method touches. The loading branch
     * clears the sender, the status, the rating and the long-press listener that a previous
     * message left behind.
     */
    override fun onBindViewHolder(holder: MessagesBaseViewHolder, position: Int) {
        val message = messages[position]
        // requireViewById throws IllegalArgumentException if the layout lacks the view.
        val rating = holder.itemView.requireViewById<ViewGroup>(R.id.chat_message_rating)
        if (message == null) {
            setFormattedTextToTextView(holder.textMessageView, holder.itemView.context.getString(R.string.siq_chat_messages_loading), null, true)
            holder.itemView.requireViewById<TextView>(R.id.chat_message_sender).text = ""
            holder.itemView.requireViewById<TextView>(R.id.chat_message_status).text = ""
            rating.visibility = android.view.View.GONE
            holder.itemView.setOnLongClickListener(null)
            return
        }
        // Runs first; the lines below then set gravity, sender, text and status after it.
        holder.render(salesIQChat, message)
        // A feedback card offers its ratings, 1 to 3; a tap rates the chat with the one tapped.
        rating.visibility = if (message.messageType == Message.Type.Feedback) android.view.View.VISIBLE else android.view.View.GONE
        (0 until rating.childCount).forEach { index ->
            rating.getChildAt(index).setOnClickListener {
                // The message itself is unchanged: a copy carries the rating as a string, so the
                // third icon gives "3". An empty Attachment is built when the message has none.
                itemClickListener?.onRatingIconClick(message.copy(attachment = (message.attachment ?: Message.Attachment()).copy(rating = (index + 1).toString())))
            }
        }
        val row = holder.itemView as LinearLayout
        // Rows with isLeft align to the start, the others to the end.
        row.gravity = if (holder.isLeft) Gravity.START else Gravity.END
        holder.itemView.requireViewById<TextView>(R.id.chat_message_sender).text =
            if (holder.isLeft) message.displayName.orEmpty() else ""
        // A File message is labelled with the attachment's file name, then the extras' file name,
        // then the content. For example, no attachment and an extras fileName of "a.pdf" shows
        // "a.pdf".
        val text = if (message.messageType == Message.Type.File) message.attachment?.fileName ?: message.extras?.fileName ?: message.content else message.content
        setFormattedTextToTextView(holder.textMessageView, text, message, holder.isLeft)
        // Shows the enum constant's name as it is, such as Sending.
        holder.itemView.requireViewById<TextView>(R.id.chat_message_status).text = message.status.name
        // The press reaches itemClickListener only if that object also implements
        // MessageActionsListener. Returning true consumes the press, so no click follows.
        holder.itemView.setOnLongClickListener {
            (itemClickListener as? MessageActionsListener)?.onMessageLongClick(message)
            true
        }
        // Fires on every bind of position 0, the newest row, not only the first bind.
        if (position == 0) onMessagesBound()
    }

    /** Told of a long press on a message. */
    interface MessageActionsListener {
        /**
         * Implemented by the object passed as itemClickListener; it is not registered separately.
         */
        fun onMessageLongClick(message: Message)
    }

    companion object {
        @Volatile
        private var chatWindowWidth: Int = 0

        /** The width rows lay out their content in. */
        @JvmStatic
        fun setChatWindowWidth(width: Int) {
            chatWindowWidth = width
        }

        /**
         * Shows content in textView with web links, and the app's own link scheme, made tappable.
         */
        @JvmStatic
        fun setFormattedTextToTextView(textView: TextView?, content: String?, message: Message?, isLeft: Boolean) {
            // A null view does nothing.
            textView ?: return
            // Plain new text replaces any link spans a recycled view still held from an earlier
            // message.
            textView.text = content.orEmpty()
            // Must run before the custom pattern, because this mask overload first removes the
            // existing URLSpans. Run second, it would strip the app's own links.
            Linkify.addLinks(textView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            // When there is no custom pattern, only web and email links are made. The pattern is
            // compiled on every call, and with a null scheme the matched text itself becomes the
            // link target.
            CommonUtil.getCustomUriRegexPattern(false)?.let { Linkify.addLinks(textView, Pattern.compile(it), null) }
            // Set unconditionally, since without LinkMovementMethod the link spans would show but
            // not respond to taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
