package com.zoho.livechat.android.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ZohoSalesIQ

/**
 * Helpers the library's screens and data layer share.
 */
object LiveChatUtil {
    private const val TAG = "Mobilisten"

    private val conversations: ConversationsLocalDataSource
        get() = ConversationsLocalDataSource.getInstance()

    @JvmStatic
    fun log(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }

    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message.toString())
    }

    /**
     * The language the app chose for the chat, or null to follow the device.
     */
    @JvmStatic
    fun getLanguageOrNull(): String? = ZohoSalesIQ.Chat.getLanguage()?.takeIf { it.isNotBlank() }

    @JvmStatic
    fun getChat(chatId: String?): SalesIQChat? = conversations.getChat(chatId)

    @JvmStatic
    fun getChatFromConvID(conversationId: String?): SalesIQChat? = conversations.getChatFromConversationId(conversationId)

    @JvmStatic
    fun getChatWithAnyId(id: String?): SalesIQChat? = conversations.getChatWithAnyId(id)

    @JvmStatic
    @JvmOverloads
    fun getAllOpenChatIds(type: SalesIQChat.Type? = null): List<String> = conversations.getAllOpenChatIds(type)

    /**
     * Seconds a visitor waits for an operator before the chat counts as missed; 0 when not set.
     */
    @JvmStatic
    fun getChatWaitingTime(): Long = CommonUtil.channel?.chat?.waitingTime ?: 0L

    /**
     * Seconds left of a wait of waitingTime seconds that started at startTime (millis), never below 0.
     */
    @JvmStatic
    fun getTimeRemaining(startTime: Long, waitingTime: Int): Long =
        (waitingTime - (System.currentTimeMillis() - startTime) / 1000L).coerceAtLeast(0L)

    @JvmStatic
    fun getInteger(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        is String -> value.trim().toIntOrNull() ?: 0
        else -> 0
    }

    @JvmStatic
    fun getVisitorChatObject(chat: SalesIQChat): VisitorChat = VisitorChat(
        chat.chid,
        chat.visitorid,
        chat.question,
        chat.departmentName,
        chat.attenderName,
        chat.attenderEmail,
        when (chat.status) {
            SalesIQChat.STATUS_WAITING -> "WAITING"
            SalesIQChat.STATUS_CONNECTED -> "CONNECTED"
            SalesIQChat.STATUS_MISSED -> "MISSED"
            SalesIQChat.STATUS_CLOSED -> "CLOSED"
            SalesIQChat.STATUS_TRIGGERED -> "TRIGGERED"
            else -> "PROACTIVE"
        },
        chat.unreadCount
    )

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun applyFontForToolbarTitle(toolbar: Toolbar) {
        for (index in 0 until toolbar.childCount) {
            (toolbar.getChildAt(index) as? TextView)?.typeface = DeviceConfig.getMediumFont()
        }
    }

    @JvmStatic
    fun openUrl(url: String?) {
        url ?: return
        runCatching {
            val activity = SalesIQApplicationManager.getCurrentActivity()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (activity != null) {
                activity.startActivity(intent)
            } else {
                MobilistenInitProvider.application().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }.onFailure { log(it) }
    }

    /**
     * Tells the library's screens (and listeners) about a chat event such as "CHAT_MISSED".
     */
    @JvmStatic
    fun triggerChatListener(event: String, chat: SalesIQChat?) {
        runCatching {
            LocalBroadcastManager.getInstance(MobilistenInitProvider.application()).sendBroadcast(
                Intent("receivelivechat").putExtra("message", event).putExtra("chid", chat?.chid)
            )
        }.onFailure { log(it) }
    }

    /**
     * True when the brand allows one open chat at a time and this visitor already has one.
     */
    @JvmStatic
    fun checkMultipleChatRestriction(): Boolean =
        CommonUtil.channel?.chat?.allowMultipleChats == false && getAllOpenChatIds(SalesIQChat.Type.Chat).isNotEmpty()
}
