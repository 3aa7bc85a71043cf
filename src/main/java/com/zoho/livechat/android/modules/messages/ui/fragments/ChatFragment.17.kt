package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.CustomTypefaceSpan
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.changeDrawableColor
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.rename
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream

internal class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher,
    MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener,
    QueueTimerListener, ChatWaitingTimerListener {

    var salesIQChat: SalesIQChat? = null
    private var lastMessage: Message? = null

    var chatLinearLayoutManager: LinearLayoutManager? = null
    private var pendingActionHandler: Handler? = null

    private fun shareConfirmation(fileName: String?, mimetype: String?, inputStream: InputStream?, size: Long) {
        lifecycleScope.launch {
            try {
                val view = layoutInflater.inflate(R.layout.siq_image_preview, null)
                val preview = view.findViewById<ZoomableImageView>(R.id.siq_imagepreview)
                val back = view.findViewById<ImageView>(R.id.siq_imgpreview_back)
                val send_layout = view.findViewById<FrameLayout>(R.id.siq_imagepreview_send_layout)
                send_layout.background = ResourceUtil.getBackgroundShape(1, ResourceUtil.getColorAttribute(send_layout.context, R.attr.siq_chat_screenshot_preview_icon_background_color))
                view.findViewById<ImageView>(R.id.siq_imagepreview_send_icon).setImageDrawable(
                    changeDrawableColor(send_layout.context, R.drawable.salesiq_vector_send, Color.WHITE)
                )
                val title = view.findViewById<TextView>(R.id.siq_imgpreview_title)

                val typeface = CustomTypefaceSpan(DeviceConfig.getRegularFont())
                SpannableString(title.context.getString(R.string.livechat_messages_sharescreenshot)).apply {
                    // The regular font span covers the whole title string.
                    setSpan(typeface, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    title.text = this
                }

                var file: File?
                var time = LDChatConfig.getServerTime()
                withContext(Dispatchers.IO) {
                    file = copySharedFile(inputStream, fileName, time)
                }

                var video = false
                val mediaMetadataRetriever = MediaMetadataRetriever()
                // A data source that cannot be read sets video to true, so a video mimetype then
                // falls through to the generic file preview.
                runCatching {
                    mediaMetadataRetriever.setDataSource(file?.absolutePath)
                }.onFailure {
                    video = true
                    LiveChatUtil.log(it)
                }

                // Images, and videos whose data source could be read, get an image preview;
                // everything else shows a file icon.
                if (mimetype?.contains("image", false) == true || (mimetype?.contains("video", false) == true && !video)) {
                    val typeface = CustomTypefaceSpan(DeviceConfig.getRegularFont())
                    SpannableString(title.context.getString(R.string.livechat_messages_shareimage)).apply {
                        setSpan(typeface, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        title?.text = this
                    }
                    val absolutePath = file?.absolutePath
                    val cropImageCallback = shareImagePreviewCallback(preview)
                    MobilistenImageUtil.loadImage(
                        preview,
                        absolutePath,
                        callback = cropImageCallback,
                        backgroundColor = resources.getColor(R.color.siq_white, context?.theme),
                    )
                    preview.restrictZoom(true)
                } else {
                    val typeface = CustomTypefaceSpan(DeviceConfig.getRegularFont())
                    SpannableString(title.context.getString(R.string.livechat_messages_option_sharefile)).apply {
                        setSpan(typeface, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        title?.text = this
                    }
                    preview.restrictZoom(true)
                    preview.setImageDrawable(
                        changeDrawableColor(
                            requireContext(),
                            R.drawable.ic_salesiq_file_filled,
                            Color.parseColor("#333333")
                        )
                    )
                }
                val params = WindowManager.LayoutParams().apply {
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    type = WindowManager.LayoutParams.TYPE_APPLICATION
                    // The preview is added straight to the WindowManager. Touches outside it reach
                    // the windows behind, and it takes no key focus, so it must be removed
                    // explicitly on back or send.
                    flags =
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                }
                val wm = activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                wm?.addView(view, params)
                back?.setOnClickListener { wm?.removeViewImmediate(view) }
                send_layout?.setOnClickListener {
                    // Refresh the timestamp in the file name to the send time
                    val newFileName = file?.name?.let { name ->
                        val oldTime = time.toString()
                        time = LDChatConfig.getServerTime()
                        // Every occurrence of the old timestamp text in the name is replaced, not
                        // only the first.
                        name.replace(oldTime, time.toString(), false)
                    } ?: ""
                    val currentFile = file
                    if (currentFile != null && currentFile.rename(newFileName)) {
                        file = File(file?.parent, newFileName)
                    }
                    // The overlay is removed before sharing, so a failing shareFile still
                    // dismisses the preview; that failure is only logged.
                    wm?.removeViewImmediate(view)
                    runCatching {
                        shareFile(inputStream, file, mimetype, size, fileName, time)
                    }.onFailure {
                        LiveChatUtil.log(it)
                    }
                }
            } catch (e: Throwable) {
                LiveChatUtil.log(e)
            }
        }
    }

    private fun shouldHideInput(): Boolean {
        val message = lastMessage
        // Without a chat, a layout manager or a last message, input always stays visible.
        if (salesIQChat == null || chatLinearLayoutManager == null || message == null) {
            return false
        }
        // An add-visit request still running for this conversation hides input regardless of the
        // last message.
        SalesIQCache.onGoingAddVisitRequestId?.let {
            if (it.isNotNullAndEmpty() && it == salesIQChat?.convID) {
                return true
            }
        }
        val hideInput = if (salesIQChat?.isBotAttender == true) {
            (
                    if (message.sender == LiveChatUtil.getAnnonID()) {
                        true
                    } else {
                        if (message.isInputCard) {
                            // An input card hides the input unless it is a form message.
                            message.meta?.isFormMessage != true
                        } else if (message.meta != null && !message.isUnImplementedCard) {
                            if (message.meta?.action?.equals("pending", ignoreCase = true) == true) {
                                val diff = LDChatConfig.getServerTime() - message.serverTime
                                // A pending action hides input for 180000 ms after the message's
                                // server time. The handler message 0 is rescheduled to fire when
                                // that window ends, so the input reappears then; for example, diff
                                // 60000 schedules it 120000 ms later.
                                if (diff < 180000) {
                                    pendingActionHandler?.removeMessages(0)
                                    pendingActionHandler?.sendEmptyMessageDelayed(0, 180000 - diff)
                                    true
                                } else false
                            } else if (message.meta?.hideInput == true) {
                                true
                            } else false
                        } else {
                            false
                        }
                    }
                    ) || message.isDepartmentForm || (
                    (message.meta?.behaviour?.equals("wait_for_user_input", ignoreCase = true) == true) && ((message.meta?.allowTyping == false && !message.isUnImplementedCard) ||
                            message.meta?.hideCustomMessage == true)
                    )
        } else {
            shouldHideInputForFormMessage(message) ||
                    message.meta?.hideInput == true ||
                    ((message.meta?.behaviour?.equals("wait_for_user_input", ignoreCase = true) == true) && message.meta?.allowTyping == false && !message.isUnImplementedCard)
        }
        // Input is never hidden while the chat status is 3 or 4, whatever the last message says.
        return hideInput && salesIQChat?.status != 4 && salesIQChat?.status != 3
    }

    private fun shouldHideInputForFormMessage(message: Message): Boolean {
        // Form messages hide input for the department field, for campaign input cards, or while
        // the visitor's own reply is still sending or has failed.
        return (message.meta?.isFormMessage == true) && (message.meta?.fieldName == "department" || message.meta?.inputCard?.type == Message.Type.Campaign || (message.sender == LiveChatUtil.getAnnonID() && (message.status == Message.Status.Sending || message.status == Message.Status.Failure)))
    }

    fun showAlertDialog(content: String, positiveButtonContent: String, positiveButtonOnclickListener: DialogInterface.OnClickListener, onDismissListener: DialogInterface.OnDismissListener) {
        MobilistenAlertDialog.display(context, content = content,
            positiveButtonTitle = positiveButtonContent,
            positiveButtonOnClick = positiveButtonOnclickListener,
            mobilistenPositiveOnDismiss = onDismissListener)
    }

    companion object;
}
