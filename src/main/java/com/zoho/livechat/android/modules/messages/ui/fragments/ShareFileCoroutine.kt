/*
 * Prepares a picked or shared file and sends it as a chat message. A given file is used directly,
 * or else a stream is first copied to the cache. Image bounds supply the dimensions, and video or
 * audio metadata supplies a duration. The mimetype and metadata choose the message type, and
 * sendMessage runs only when the chat has a chid, visitorid and rchatid. Afterwards, on the main
 * thread, the input loses focus and the list scrolls to the bottom, then the message action state
 * is reset.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream

internal class ShareFileCoroutine(
    private val file: File?,
    private val messageTime: Long?,
    private val stream: InputStream?,
    private val fileName: String,
    private val size: Long,
    private val mimetype: String?,
    private val fragment: ChatFragment,
    private val isVoiceNote: Boolean
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        var sharedFile: File? = file
        var dimension: Message.Attachment.Dimension? = null
        // The same time names the cache copy and becomes the message time string, so the two stay
        // in step.
        val time = messageTime ?: LDChatConfig.getServerTime()
        if (sharedFile == null && stream.isNotNull()) {
            sharedFile = ImageUtils.writeFileToCacheDirectory(stream!!, ImageUtils.getFileName(fileName, time))
        }
        // With neither a file nor a stream, nothing is sent and the UI steps below are skipped.
        if (!sharedFile.isNotNull()) {
            return
        }
        // Dimensions are read only for images up to 51200000 bytes; larger images are sent with a
        // null dimension.
        if (size <= 51200000L) {
            if (mimetype != null && mimetype.startsWith("image")) {
                // Only the bounds are decoded, to read the image dimensions
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                options.inInputShareable = false
                options.inPurgeable = true
                options.inPreferredConfig = Bitmap.Config.ALPHA_8
                options.inDither = true
                BitmapFactory.decodeFile(sharedFile!!.absolutePath, options)
                dimension = ImageUtils.getDimensions(options.outWidth, options.outHeight)
            }
        }
        var duration = -1L
        var formattedDuration: String? = null
        var isMetadataUnreadable = false
        if (mimetype?.startsWith("video") == true || mimetype?.startsWith("audio") == true) {
            if (fragment.context.isNotNull()) {
                val retriever = MediaMetadataRetriever()
                // A failed setDataSource is logged and marks the metadata as unreadable, which
                // later sends a video as a plain File.
                runCatching {
                    retriever.setDataSource(fragment.context, Uri.fromFile(sharedFile!!))
                }.onFailure {
                    isMetadataUnreadable = true
                    LiveChatUtil.log(it)
                }
                // A missing or non-numeric duration becomes -1, which leaves duration at -1 and
                // formattedDuration null.
                val parsedDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: -1L
                runCatching { retriever.release() }.onFailure { LiveChatUtil.log(it) }
                if (parsedDuration != -1L) {
                    duration = parsedDuration
                    // Duration is formatted as mm:ss
                    val seconds = parsedDuration / 1000
                    val minutesPart = seconds / 60
                    val secondsPart = seconds % 60
                    // For example, 125000 ms gives 125 s, which is 2 minutes and 5 seconds, so the
                    // result is "02:05".
                    formattedDuration = "${if (minutesPart < 10L) "0" else ""}$minutesPart" + ":" +
                        "${if (secondsPart < 10L) "0" else ""}$secondsPart"
                }
            }
        }
        // takeIf yields null unless all three chat ids are present, so the send block is skipped
        // while the UI reset below still runs.
        scope.takeIf {
            fragment.salesIQChat?.chid.isNotNull() &&
                fragment.salesIQChat?.visitorid.isNotNull() &&
                fragment.salesIQChat?.rchatid.isNotNull()
        }?.let {
            val chatViewModel = fragment.chatViewModel
            val conversationId = fragment.salesIQChat?.convID
            val chatId = fragment.salesIQChat?.chid
            val visitorId = fragment.salesIQChat?.visitorid
            // The checks run top to bottom; an unreadable video matches no branch and falls
            // through to File.
            val messageType = when {
                mimetype?.startsWith("image") == true -> Message.Type.Image
                mimetype?.startsWith("video") == true && !isMetadataUnreadable -> Message.Type.Video
                mimetype?.startsWith("audio") == true -> Message.Type.Audio
                else -> Message.Type.File
            }
            val messageTimeString = time.toString()
            val attachmentFile = sharedFile!!
            val attachment = Message.Attachment(
                contentType = mimetype,
                size = size,
                fileName = fileName,
                localFilePath = attachmentFile.absolutePath,
                dimension = dimension,
                mimeType = mimetype
            )
            val extras = Message.Extras(
                sharedFile!!.absolutePath,
                sharedFile!!.name,
                size,
                duration,
                formattedDuration,
                if (isVoiceNote) UploadFileType.VoiceNote else UploadFileType.Attachment
            )
            // At 51200000 bytes or more the size dialog is shown on the main thread, yet the
            // message is still handed to sendMessage with the exceeded flag set.
            val isSizeExceeded = size >= 51200000L
            if (isSizeExceeded) {
                withContext(Dispatchers.Main) {
                    fragment.showFileUploadSizeExceededDialog(false)
                }
            }
            chatViewModel.sendMessage(
                conversationId,
                chatId,
                visitorId,
                null,
                messageType,
                messageTimeString,
                attachment,
                extras,
                file = attachmentFile,
                isFileSizeExceeded = isSizeExceeded
            )
        }
        // Runs whenever a file was obtained, whether or not a message was sent.
        withContext(Dispatchers.Main) {
            fragment.chatViewHolder.msgEditText.clearFocus()
            fragment.scrollToBottom()
        }
        // Called after the UI step, on the caller's dispatcher rather than Main.
        fragment.chatViewModel.resetMessageActionState()
    }
}
