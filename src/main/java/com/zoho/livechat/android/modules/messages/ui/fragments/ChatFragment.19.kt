package com.zoho.livechat.android.modules.messages.ui.fragments

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.entities.getTextForEditRepliedMessageView
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.parser.SmileyParser
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.show
import com.zoho.salesiqembed.ktx.toFormattedFileSize
import g5.o_2
import java.io.File
import java.lang.ref.WeakReference

class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher,
    MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener,
    MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {

    lateinit var chatViewHolder: ChatViewHolder
    var salesIQChat: SalesIQChat? = null
    var displayedAlertDialog: AlertDialog? = null

    private var isEditOrReplyLayoutInitialised = false

    fun showErrorDialog(chatId: String, errorCode: Int) {
        // Only the chat currently shown is handled. The stored conversation is deleted only for an
        // invalid-conversation-id error. The dialog is posted to the UI thread, so callers need
        // not be on it.
        if (!salesIQChat.isNotNull() || salesIQChat?.chid != chatId) return
        if (errorCode == SalesIQConstants.Error.Codes.INVALID_CONVERSATION_ID.code) {
            CursorUtility.deleteConversation(ZohoLiveChat.getApplicationManager()?.application?.contentResolver, LiveChatUtil.getString(salesIQChat?.visitorid), chatId, true, false)
        }
        activity?.runOnUiThread { onErrorDialogShown(errorCode, this) }
    }

    private fun showFormAlertDialog() {
        MobilistenAlertDialog.display(
            context,
            null,
            getString(R.string.livechat_messages_form_alert_message),
            getString(R.string.livechat_common_ok),
            DialogInterface.OnClickListener { dialog, which -> onFormAlertDialogClick(this, dialog, which) }
        )
    }

    /**
     * The dialog is kept in displayedAlertDialog. Without an activity nothing is shown and nothing
     * is stored.
     */
    private fun showFileUploadSizeExceededDialog(isBotFileUpload: Boolean = false, positiveButtonOnClickListener: DialogInterface.OnClickListener? = null) {
        activity?.let {
            // Upload limits: 10 MiB for bot uploads, 50 MB otherwise
            displayedAlertDialog = MobilistenAlertDialog.display(it, null, if (isBotFileUpload) getString(R.string.mobilisten_bot_file_upload_size_limit_exceeded, (10485760L).toFormattedFileSize()) else getString(R.string.mobilisten_file_upload_size_limit_exceeded, (50000000L).toFormattedFileSize()), getString(R.string.mobilisten_file_upload_dialog_error_select_text), positiveButtonOnClickListener, null, getString(R.string.mobilisten_email_confirmation_dialog_cancel_text))
        }
    }

    fun showKeyboard() {
        // Posted on the message field so focus and the soft keyboard are requested after the
        // current UI work has run.
        this.chatViewHolder.msgEditText.post { onKeyboardShown(this) }
    }

    fun showEditReplyLayout(messageOperationData: MessageActionsBottomSheet.MessageOperationData) {
        val holder = chatViewHolder

        // The typed draft is saved only when no edit is in progress. Moving from one edit to
        // another keeps the first draft, and closing the layout restores it.
        if (chatViewModel.currentEditMessage.value == null) {
            chatViewModel.originalMessageContent.value = chatViewHolder.msgEditText.text.toString()
        }

        val message = messageOperationData.message

        // The close listener is attached only once, however often the layout is shown.
        if (!isEditOrReplyLayoutInitialised) {
            val fragment = this
            holder.editOrReplyCloseIcon.setOnClickListener { it: View ->
                onEditReplyCloseClick(holder, fragment, it) }
            isEditOrReplyLayoutInitialised = true
        }

        val layout = holder.editOrReplyLayout

        if (message.isNotNull()) {
            if (activity != null) {
                // Edit and Reply each clear the other's state, so at most one of them is active in
                // the view model.
                if (messageOperationData.messageAction == MessageAction.Edit) {
                    holder.editOrReplyAttachmentTypeImageView.hide()
                    holder.editOrReplyAttachmentPreviewImageView.hide()
                    chatViewModel.replyMessageUId.value = null
                    chatViewModel.currentEditMessage.value = message
                    holder.textEditOrReplyTitle.text = getString(R.string.mobilisten_message_status_edit)
                    holder.textEditOrReplySubText.text = message.getTextForEditRepliedMessageView(holder.textEditOrReplySubText.textSize)
                    holder.msgEditText.apply {
                        setText(message.content)
                        // The cursor goes to the end of the text being edited.
                        setSelection(length())
                    }
                } else if (messageOperationData.messageAction == MessageAction.Reply) {
                    chatViewModel.currentEditMessage.value = null
                    chatViewModel.replyMessageUId.value = message.uniqueID
                    // Title spans are drawn 4dp smaller than the title text size.
                    val senderText: CharSequence? = if (LiveChatUtil.showVisitorName()) {
                        SmileyParser.getInstance().addSmileySpans(message.displayName, holder.textEditOrReplyTitle.textSize - DeviceConfig.dpToPx(4f))
                    } else {
                        val sender = message.sender
                        // A null sender is labelled with the "you" string.
                        if (sender == null || kotlin.text.t_2.o(sender, "$", false)) {
                            requireActivity().getString(R.string.livechat_messages_you)
                        } else {
                            SmileyParser.getInstance().addSmileySpans(message.displayName, holder.textEditOrReplyTitle.textSize - DeviceConfig.dpToPx(4f))
                        }
                    }
                    holder.textEditOrReplyTitle.text = senderText
                    holder.textEditOrReplySubText.text = message.getTextForEditRepliedMessageView(holder.textEditOrReplySubText.textSize)

                    val attachmentRes = when (message.messageType) {
                        Message.Type.Image -> R.drawable.salesiq_vector_image
                        Message.Type.Video -> R.drawable.salesiq_ic_video
                        Message.Type.Article -> R.drawable.ic_salesiq_article_filled
                        Message.Type.File -> R.drawable.ic_salesiq_file_filled
                        Message.Type.Audio -> {
                            if (message.attachment?.attachmentType == Message.Attachment.AttachmentType.VoiceNote) {
                                R.drawable.ic_microphone
                            } else {
                                R.drawable.salesiq_ic_audio
                            }
                        }
                        else -> null
                    }

                    // Attachment types outside the list hide the type icon.
                    attachmentRes?.let {
                        holder.editOrReplyAttachmentTypeImageView.setImageDrawable(
                            context?.let { ctx ->
                                LiveChatUtil.changeDrawableColor(ctx, it, ResourceUtil.getColorAttribute(context, R.attr.siq_text_tertiary_color))
                            }
                        )
                        holder.editOrReplyAttachmentTypeImageView.show()
                    } ?: holder.editOrReplyAttachmentTypeImageView.hide()
                }
            }
        } else {
            // With no message, the separator is shown and the layout still opens.
            holder.separatorView.visibility = View.VISIBLE
        }

        // The 1dp elevation lasts while the layout is open. Closing sets it back to 0.
        holder.editOrReplyLayout.elevation = DeviceConfig.dpToPx(1f).toFloat()
        // A height percentage of 0 means the layout is collapsed, so it is animated open. When it
        // is already open, only the preview image is refreshed.
        if (editReplyLayoutHeightPercentage == 0f) {
            holder.advertiseBadgeParent.hide()
            // Measure the full height first, then collapse the layout so it can be animated open
            layout.measure(
                View.MeasureSpec.makeMeasureSpec((layout.parent as ViewGroup).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // The natural height comes from the unconstrained measure. Setting the height to 0
            // keeps the layout hidden until the animation starts.
            val params = layout.layoutParams
            params.height = 0
            layout.layoutParams = params

            val desiredHeight = layout.measuredHeight

            layout.measure(
                View.MeasureSpec.makeMeasureSpec((layout.parent as ViewGroup).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
            )
            val zeroParams = layout.layoutParams
            zeroParams.height = 0
            layout.layoutParams = zeroParams

            if (messageOperationData.messageAction == MessageAction.Reply || messageOperationData.messageAction == MessageAction.Edit) {
                showKeyboard()
            }

            // Read before the layout grows, so every frame keeps the list pinned to the bottom if
            // it started there.
            val wasAtBottom = isUserAtBottom()
            scrollToBottomIfLastMessageIsCompletelyVisible()

            // Grows from 1dp to the measured height in 120 ms. For example, 1px to 150px on a 1x
            // screen.
            val animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofInt("height", DeviceConfig.dpToPx(1f), desiredHeight)
            ).apply {
                duration = 120L
                addUpdateListener { animation: ValueAnimator ->
                    onEditReplyAnimationUpdate(layout, wasAtBottom, this@ChatFragment, desiredHeight, holder, animation)
                }
            }
            animator.doOnEnd {
                val endParams = layout.layoutParams
                // Back to WRAP_CONTENT, so later text or preview changes resize the layout
                // normally.
                endParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layout.layoutParams = endParams
                if (wasAtBottom) {
                    scrollToBottom()
                }
                // The preview is loaded only once the layout has reached full height.
                loadImageIfAvailable(message, holder)
            }
            animator.start()
        } else {
            loadImageIfAvailable(message, holder)
        }
    }

    private fun loadImageIfAvailable(message: Message?, holder: ChatViewHolder) {
        // Source order: a local file with non-zero length, then the display card image, then the
        // card data image. A missing local file has length 0, so it falls through. With none of
        // these, the base64 blur image is used.
        val image: Any? = message?.extras?.localFilePath?.let { path ->
            File(path).takeIf { it.length() > 0 }
        } ?: message?.meta?.displayCard?.image ?: message?.meta?.cardData?.value?.image

        if (image != null) {
            MobilistenImageUtil.loadImage(
                view = holder.editOrReplyAttachmentPreviewImageView,
                model = image,
                listener = object : v5.g_2<Drawable> {
                    override fun onLoadFailed(e: o_2?, model: Any?, target: w5.g_2<Drawable>, isFirstResource: Boolean): Boolean {
                        // A failed load hides the preview instead of leaving an empty slot.
                        holder.editOrReplyAttachmentPreviewImageView.hide()
                        return true
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: w5.g_2<Drawable>?, dataSource: e5.a_2, isFirstResource: Boolean): Boolean {
                        holder.editOrReplyAttachmentPreviewImageView.show()
                        return false
                    }
                }
            )
        } else {
            val blurImage = message?.attachment?.blurImage
            // The blur image is a base64 string decoded to a bitmap. When it is null or empty, the
            // preview is hidden.
            if (blurImage.isNotNullAndEmpty()) {
                val decodedString = message?.attachment?.blurImage?.let { base64 ->
                        Base64.decode(base64, Base64.DEFAULT)
                    }
                val bitmap = WeakReference(BitmapFactory.decodeByteArray(
                    decodedString,
                    0,
                    decodedString!!.size))
                holder.editOrReplyAttachmentPreviewImageView.setImageBitmap(bitmap.get())
                holder.editOrReplyAttachmentPreviewImageView.show()
            } else {
                holder.editOrReplyAttachmentPreviewImageView.hide()
            }
        }
    }

    private companion object {
        /**
         * Closing collapses the layout and shows the separator again. The saved draft is put back
         * only when an edit was in progress. The message action state is reset last, because the
         * draft is read from the view model first.
         */
        private fun onEditReplyCloseClick(holder: ChatViewHolder, fragment: ChatFragment, view: View) {
            holder.editOrReplyLayout.elevation = 0f
            fragment.handleAdvertiseBadge()
            fragment.chaneEditReplyLayoutHeight(0F)
            holder.separatorView.visibility = View.VISIBLE

            if (fragment.chatViewModel.currentEditMessage.value != null) {
                fragment.chatViewHolder.msgEditText.apply {
                    setText(fragment.chatViewModel.originalMessageContent.value.toString())
                    setSelection(length())
                }
            }
            fragment.chatViewModel.resetMessageActionState()
        }

        private fun onEditReplyAnimationUpdate(
            layout: ConstraintLayout,
            wasAtBottom: Boolean,
            fragment: ChatFragment,
            desiredHeight: Int,
            holder: ChatViewHolder,
            animation: ValueAnimator
        ) {
            // The animated value is applied as the layout height on each frame.
            val value = animation.animatedValue as Int
            val params = layout.layoutParams
            params.height = value
            layout.layoutParams = params
            if (wasAtBottom)
                fragment.scrollToBottom()
            // The height percentage is set to 0.1 and the separator hidden when the percentage is
            // still 0 and the measured height differs from the target.
            if (fragment.editReplyLayoutHeightPercentage == 0f && desiredHeight != layout.measuredHeight) {
                fragment.chaneEditReplyLayoutHeight(0.1F)
                holder.separatorView.hide()
            }
        }

        private fun onErrorDialogShown(error_code: Int, fragment: ChatFragment) {
            var title = ""
            var buttonTitle = ""

            // Only the invalid-conversation-id code sets a title. Any other code leaves the title
            // empty, and no dialog is shown.
            if (error_code == SalesIQConstants.Error.Codes.INVALID_CONVERSATION_ID.code) {
                title = fragment.getString(R.string.mobilisten_conversation_deleted)
                buttonTitle = fragment.getString(R.string.mobilisten_common_okay)
                fragment.salesIQChat?.status = 4
            }

            if (title.isNotEmpty() && buttonTitle.isNotEmpty()) {
                // The keyboard is hidden only when the fragment still has a view.
                if (fragment.view.isNotNull()) LiveChatUtil.hideKeyboard(fragment.view)
                fragment.showAlertDialog(
                    title,
                    buttonTitle,
                    DialogInterface.OnClickListener { dialog, which -> onErrorDialogOkClick(fragment, dialog, which) },
                    DialogInterface.OnDismissListener { dialog -> onErrorDialogDismiss(fragment, dialog) }
                )
            }
        }

        /**
         * Both tapping the button and dismissing the dialog finish the activity, so the deleted
         * conversation is never left on screen.
         */
        private fun onErrorDialogOkClick(fragment: ChatFragment, dialog: DialogInterface, which: Int) {
            fragment.activity?.finish()
        }

        private fun onErrorDialogDismiss(fragment: ChatFragment, dialog: DialogInterface) {
            fragment.activity?.finish()
        }

        private fun onFormAlertDialogClick(fragment: ChatFragment, dialog: DialogInterface, which: Int) {
            // The dialog is dismissed before the back press leaves the screen.
            dialog.dismiss()
            fragment.activity?.onBackPressed()
        }

        private fun onKeyboardShown(fragment: ChatFragment) {
            fragment.chatViewHolder.msgEditText.requestFocus()
            // The soft input state is forced visible in the window, and showSoftInput is also
            // requested on the message field.
            fragment.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            (fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                fragment.chatViewHolder.msgEditText, 0
            )
        }
    }
}
