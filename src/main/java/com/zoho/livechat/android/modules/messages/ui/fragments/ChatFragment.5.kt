package com.zoho.livechat.android.modules.messages.ui.fragments

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.net.Uri
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.zoho.livechat.android.R
import com.zoho.livechat.android.api.CloseChat
import com.zoho.livechat.android.api.MissedVisitor
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.constants.SystemUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.modules.messages.ui.helpers.MessageItemTouchHelper
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.expand
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.show
import com.zoho.salesiqembed.ktx.slideUp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream

class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher,
        MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener,
        MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {

    /**
     * Each Lazy delegate must be assigned before its property is read, or a lateinit access
     * exception is thrown.
     */
    private lateinit var messageActionsBottomSheetViewDelegate: Lazy<MessageActionsBottomSheet>

    private val messageActionsBottomSheetView: MessageActionsBottomSheet
        get() = messageActionsBottomSheetViewDelegate.value

    private lateinit var messageItemTouchHelperDelegate: Lazy<MessageItemTouchHelper>

    internal val messageItemTouchHelper: MessageItemTouchHelper
        get() = messageItemTouchHelperDelegate.value

    private lateinit var messageScrollDataHelperDelegate: Lazy<MessageScrollDataHelper>

    private val messageScrollDataHelper: MessageScrollDataHelper
        get() = messageScrollDataHelperDelegate.value

    private var isTriggeredChat = false


    private var recordAudioProgress: Int = 0

    /**
     * Integer division by 10; for example, a progress of 125 gives 12.
     */
    private val recordAudioTimerCount: Int
        get() = recordAudioProgress / 10

    private lateinit var gsonDelegate: Lazy<Gson>

    private lateinit var visitorWmsIdDelegate: Lazy<String>

    private lateinit var slideUpAnimationDelegate: Lazy<Animation>

    private lateinit var slideDownAnimationDelegate: Lazy<Animation>


    private val visitorWmsId: String
        get() = visitorWmsIdDelegate.value

    private val gson: Gson
        get() = gsonDelegate.value


    private val slideUpAnimation: Animation
        get() = slideUpAnimationDelegate.value
    private val slideDownAnimation: Animation
        get() = slideDownAnimationDelegate.value

    /**
     * Null when the fragment is not attached to an activity.
     */
    private val rootView: View?
        get() = activity?.window?.decorView?.rootView

    /**
     * Throws if the edit/reply layout's params are not ConstraintLayout.LayoutParams.
     */
    private val editReplyLayoutHeightPercentage: Float
        get() = (chatViewHolder.editOrReplyLayout.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight

    private var isOfflineBannerAnimating: Boolean = false

    /**
     * The offline banner shows only when chat is enabled, the status is neither 2 nor 7, the
     * waiting time is not -1, the app or the chat's department is offline, and the queue layout is
     * not showing.
     */
    internal fun handleAppStatus() {
        val shouldShowOfflineBanner =
            LiveChatUtil.isChatEnabled() && (salesIQChat?.status != 2 && salesIQChat?.status != 7) && SalesIQCache.canShowOfflineMessage() && LiveChatUtil.getChatWaitingTime() != -1L && (BrandHelper.getChatAppStatus(salesIQChat?.convID ?: currentConversationId, (salesIQChat?.deptid ?: departmentId), salesIQChat?.isTriggeredChat() == true) == AppStatus.Offline || DepartmentsUtil.getDepartmentEntity(salesIQChat?.deptid)?.isOnline() == false)
                && salesIQChat?.canShowQueueLayout() != true

        if (shouldShowOfflineBanner) {
            // The flag stops a second expand from restarting the animation while one is running;
            // the expand callback clears it after the 300 ms animation ends.
            if (!isOfflineBannerAnimating) {
                isOfflineBannerAnimating = true
                chatViewHolder.offlineMessageView.show()
                chatViewHolder.offlineMessageView.expand(300L) {
                    isOfflineBannerAnimating = false
                }
            }
        } else {
            chatViewHolder.offlineMessageView.slideUp()
        }
    }

    private fun getStream(uri: Uri?): InputStream? {
        runCatching {
            // The return inside runCatching returns from getStream itself. Any failure, including
            // a null uri reaching the !! calls, is logged and gives null.
            return if (uri.toString().startsWith("content://")) {
                activity?.contentResolver?.openInputStream(uri!!)
            } else {
                val file = File(uri?.path!!)
                file.inputStream()
            }
        }.exceptionOrNull()?.let { LiveChatUtil.log(it) }

        return null
    }

    private suspend fun getCapturedMediaFile(uri: Uri?) : File? {
        uri?.let { unwrappedUri ->
            activity?.contentResolver?.notifyChange(unwrappedUri, null)
            return withContext(Dispatchers.IO) {
                getCapturedMediaImageFile(unwrappedUri)
            }
        }
        return null
    }

    private fun getUriForFile(file: File): Uri? {
        // Gives null when the fragment has no context. The authority is the app package name plus
        // ".siqfileprovider".
        return getContext()?.let {
            FileProvider.getUriForFile(
                    it,
                    MobilistenUtil.getAppPackageName() + ".siqfileprovider",
                    file
            )
        }
    }

    private fun getFileMessage(file: File, mimetype: String?, size: Long, fileName: String?, messageTime: Long? = null): Message? {
        val calendar = messageTime ?: LDChatConfig.getServerTime()
        var dimension: Message.Attachment.Dimension? = null
        // Image bounds are read only for files up to 51200000 bytes. Larger images get no
        // dimension.
        if (size <= 51200000L) {
            if (mimetype?.contains("image") == true) {
                val options = BitmapFactory.Options()
                // Only outWidth and outHeight are filled in; no pixels are decoded.
                options.inJustDecodeBounds = true
                options.inInputShareable = false
                options.inPurgeable = true
                options.inPreferredConfig = Bitmap.Config.ALPHA_8
                options.inDither = true
                BitmapFactory.decodeFile(file.absolutePath, options)
                dimension = ImageUtils.getDimensions(options.outWidth, options.outHeight)
            }
        }
        var thumbnail: String? = null
        var duration = -1L
        // Set when the retriever cannot open the file. A video then falls through to the audio or
        // file type below.
        var failed = false
        if ((mimetype?.contains("video") == true || mimetype?.contains("audio") == true) && getContext().isNotNull()) {
            val metaRetriver = MediaMetadataRetriever()
            runCatching {
                metaRetriver.setDataSource(context, Uri.fromFile(file))
            }.onFailure {
                failed = true
                LiveChatUtil.log(it)
            }
            val durationString = metaRetriver.extractMetadata(METADATA_KEY_DURATION)?.toLongOrNull()
            duration = durationString ?: -1
            // Duration is in milliseconds and becomes zero-padded "mm:ss". For example, 125000 ms
            // is 125 s, which is "02:05". Minutes are not capped, so 3725 s becomes "62:05".
            if (duration != -1L) {
                val inSeconds = duration / 1000
                val minutes = inSeconds / 60
                val seconds = inSeconds % 60
                thumbnail = "${if (minutes < 10) "0" else ""}${minutes}:${if (seconds < 10) "0" else ""}${seconds}"
            }
        }
        val type: Message.Type?
        if (mimetype?.contains("image") == true) {
            type = Message.Type.Image
        } else if (mimetype?.contains("video") == true && !failed) {
            type = Message.Type.Video
        } else if (mimetype?.contains("audio") == true) {
            type = Message.Type.Audio
        } else {
            type = Message.Type.File
        }
        // Gives null when there is no current chat.
        return getNewMessageInstance(
                salesIQChat,
                messageTime = calendar,
                messageType = type
        )?.copy(
                extras = Message.Extras(
                        file.absolutePath,
                        file.name,
                        size,
                        duration,
                        thumbnail,
                        UploadFileType.Attachment
                ),
                attachment = Message.Attachment(
                        contentSize = size,
                        path = file.absolutePath,
                        name = fileName,
                        dimension = dimension,
                        extn = mimetype,
                        contentTypeText = mimetype
                )
        )
    }

    /**
     * The one messageTime is used for all three time fields of the new message.
     */
    private fun getNewMessageInstance(chat: SalesIQChat?, message: String? = null, messageTime: Long = LDChatConfig.getServerTime(), messageType: Message.Type = Message.Type.Text, status: Message.Status = Message.Status.Sending) = chat?.let { Message.newInstance(it.convID, it.visitorid, chat.chid, messageType, status, messageTime, "", message, messageTime, messageTime, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName())}

    private fun handleAdvertiseBadge() {
        // A null chat also passes this check, because a null status equals neither 3 nor 4.
        if (salesIQChat?.status != 4 && salesIQChat?.status != 3 && LiveChatUtil.canShowAdvertiseBadge()) {
            chatViewHolder.advertiseBadgeParent.visibility = View.VISIBLE
            chatViewHolder.advertiseBadgeLayout.setOnClickListener {
                LiveChatUtil.openUrl("https://mobilisten.io/")
            }
            if (chatViewHolder.chatRecyclerView.isNotNull()) {
                scrollToBottom()
            }
        } else if (salesIQChat == null && LiveChatUtil.canShowAdvertiseBadge()) {
            chatViewHolder.advertiseBadgeParent.visibility = View.VISIBLE
            chatViewHolder.advertiseBadgeLayout.setOnClickListener {
                LiveChatUtil.openUrl("https://mobilisten.io/")
            }
            if (chatViewHolder.chatRecyclerView.isNotNull()) {
                scrollToBottom()
            }
        } else {
            chatViewHolder.advertiseBadgeParent.hide()
        }
    }

    companion object {

        // Handles the result delivered to the file picker launcher.
        private fun onFilePickerResult(fragment: ChatFragment, it: f.a_2) {
            // Only RESULT_OK results are handled. The work runs on IO in the fragment's
            // lifecycleScope, so it is cancelled when the fragment's lifecycle is destroyed.
            if (it.a == Activity.RESULT_OK) {
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.filePickerResult(it, fragment)
                }
            }
        }

        // Click handler of the end chat confirmation dialog.
        private fun onEndChatConfirmed(fragment: ChatFragment, dialog: DialogInterface, which: Int) {
            // Without a connection, only a toast is shown and the dialog stays open, so the user
            // can confirm again.
            if (DeviceConfig.isConnectedToInternet()) {
                if (fragment.salesIQChat.isNotNull()) {
                    // Screenshot windows are removed before the end request is sent.
                    if (SystemUtil.istakescreenshot) {
                        SalesIQApplicationManager.removeAllScreenshotWindows()
                    }
                    // Status 2 ends the chat through CloseChat; any other status is reported
                    // through MissedVisitor.
                    if (fragment.salesIQChat?.status == 2) {
                        CloseChat().request(fragment.salesIQChat?.visitorid)
                    } else {
                        MissedVisitor(fragment.salesIQChat?.visitorid, false).request()
                    }
                }
                // The options menu is refreshed even when there is no chat to end.
                fragment.activity?.invalidateOptionsMenu()
                dialog.dismiss()
            } else {
                Toast.makeText(
                        SalesIQApplicationManager.getCurrentActivity()
                        , R.string.livechat_common_nointernet, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    internal lateinit var chatViewHolder: ChatViewHolder
    private var departmentId: String? = null


    internal var currentConversationId: String? = null

    
    internal var salesIQChat: SalesIQChat? = null
}
