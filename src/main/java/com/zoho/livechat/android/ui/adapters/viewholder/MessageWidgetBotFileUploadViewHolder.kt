/*
 * Binds a chat message shown as a bot file-upload card: its formatted text, an optional card image
 * and an upload button beneath. Views are looked up once in init, which also attaches click
 * listeners that read the holder's message property at tap time, so each tap acts on whichever
 * message render last bound. The button handler ignores taps until a message has been set.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.zoho.livechat.android.R
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.setRippleDrawable
import com.zoho.salesiqembed.ktx.show

/**
 * currentMessageLayout becomes innerViewGroup for the base holder, and itemClickListener may be
 * null, in which case taps on the image and on the button do nothing.
 */
class MessageWidgetBotFileUploadViewHolder(itemView: View, currentMessageLayout: ViewGroup, itemClickListener: MessagesItemClickListener?) : MessagesBaseViewHolder(itemView, itemClickListener) {
    private var imageView: ImageView? = null
    private var parentLayout: ConstraintLayout? = null
    private var uploadFileButton: View? = null
    private var uploadFileButtonGroup: Group? = null
    private var uploadText: TextView? = null

    init {
        innerViewGroup = currentMessageLayout
        parentLayout = itemView.findViewById(R.id.siq_bot_file_upload_layout_parent)
        imageView = itemView.findViewById(R.id.siq_bot_file_upload_background_image)
        imageView?.setOnClickListener { itemClickListener?.onBotCardImageClick(message) }
        uploadText = itemView.findViewById(R.id.siq_bot_file_upload_button_text)
        uploadFileButtonGroup = itemView.findViewById(R.id.siq_bot_file_upload_button_group)
        // The !! makes construction throw a NullPointerException if the inflated layout lacks this
        // view, whereas the other lookups stay nullable.
        uploadFileButton = itemView.findViewById<View>(R.id.siq_bot_file_upload_button_view)!!.apply {
            // Only the bottom corners are rounded
            setRippleDrawable(context.getColorAttribute(R.attr.siq_backgroundcolor), floatArrayOf(0f, 0f, 0f, 0f, _10DpInPixelsFloat, _10DpInPixelsFloat, _10DpInPixelsFloat, _10DpInPixelsFloat))
            setOnClickListener {
                // Copied to a local so the null check still holds for the call below, since
                // message is a mutable property that render can replace.
                val currentMessage = message
                if (currentMessage != null && itemClickListener != null) {
                    itemClickListener.onBotFileUploadCardClick(currentMessage)
                }
            }
        }
    }

    override fun render(chat: SalesIQChat?, message: Message) {
        // Stored so that the click listeners set up in init pass this message when tapped.
        this.message = message
        super.render(chat, message)
        MessagesAdapter.setFormattedTextToTextView(textMessageView, message.content, message, isLeft)
        val meta = message.meta
        val image = meta?.displayCard?.image
        // The image shows only when meta, its displayCard and that card's image are all non-null,
        // and any missing link hides it, so a recycled holder never keeps an earlier card's image
        // visible.
        if (image != null) {
            imageView.show()
            MobilistenImageUtil.loadImage(imageView, image, 10f)
        } else {
            imageView.hide()
        }
        // The upload button is only offered on the last message of an open chat
        if (chat != null && chat.status == 2 && message.isLastMessage) {
            // Showing or hiding the Group toggles all of its referenced views together, and the
            // else branch keeps a recycled holder from showing a button left over from an earlier
            // message.
            uploadFileButtonGroup.show()
        } else {
            uploadFileButtonGroup.hide()
        }
    }
}
