/*
 * Joins log strings into one text file and sends it into the chat as a file message. The server
 * time is used in the file name and as the media id. Nothing is sent if the text or the written
 * file is empty, and any throwable is logged instead of thrown.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import java.util.ArrayList

internal suspend fun ChatViewModel.sendLogs(
    logs: ArrayList<String?>,
    acknowledgementKey: String,
    chatId: String,
    encryptedConversationId: String
) {
    try {
        val serverTs = LDChatConfig.getServerTime()
        val sb = StringBuilder()
        // Entries are appended with no separator, and a null entry appends the text null.
        for (log in logs) {
            sb.append(log)
        }

        val appContext = MobilistenInitProvider.application()
        // Falls back to a fixed name when no application context is available.
        val fileName = appContext?.getString(R.string.app_logs_txt_file_name) ?: "app_logs.txt"
        val file = writeStringToFile(sb, ImageUtils.getFileName(fileName, serverTs))
        // Skips sending when the joined text is empty or the written file is missing or has no
        // bytes.
        if (sb.isNotEmpty() && isNotNull(file) && file.length() > 0) {
            val size = file.length()
            // The media id is the server timestamp as text, the same value passed into the file
            // name.
            val mediaID = serverTs.toString()
            val attachment = Message.Attachment(
                title = fileName,
                size = size,
                type = "text/plain",
                contentType = "text/plain"
            )
            val extras = Message.Extras(
                filePath = file.absolutePath,
                fileName = file.name,
                fileSize = size,
                fileType = UploadFileType.AppLogs
            )
            sendMessage.invoke(
                acknowledgementKey,
                chatId,
                encryptedConversationId,
                mediaID,
                null,
                messageType = Message.Type.File,
                attachment = attachment,
                extras = extras,
                files = listOf(file)
            )
        }
    } catch (e: Throwable) {
        LiveChatUtil.log(e)
    }
}
