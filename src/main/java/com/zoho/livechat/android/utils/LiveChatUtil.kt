/*
 * Gathers static helpers shared by the library's screens: logging under one tag, lookups that
 * forward to the local conversations store, and getters that read the channel's chat settings with
 * fixed defaults for when those settings are missing. It also keeps process-wide chat-window state
 * in volatile fields (form flags and the current chat id), which callers set and clear without
 * locking. Events and unread counts go out as in-process broadcasts with the action
 * "receivelivechat". Card numbers in text are found and masked by a regex followed by a Luhn
 * check, and background work goes to one lazily created thread pool.
 */
package com.zoho.livechat.android.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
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
import java.util.concurrent.Executors
import java.util.Locale

/**
 * Helpers the library's screens and data layer share.
 */
object LiveChatUtil {
    /**
     * Both log overloads write under this tag, so the library's lines can be filtered together.
     */
    private const val TAG = "Mobilisten"

    /**
     * Fetched from getInstance on every access; this object keeps no reference to the store.
     */
    private val conversations: ConversationsLocalDataSource
        get() = ConversationsLocalDataSource.getInstance()

    @JvmStatic
    fun log(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }

    /**
     * A null message goes through Kotlin's nullable toString and logs as the text "null".
     */
    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message.toString())
    }

    /**
     * The language the app chose for the chat, or null to follow the device.
     */
    @JvmStatic
    fun getLanguageOrNull(): String? = ZohoSalesIQ.Chat.getLanguage()?.takeIf { it.isNotBlank() }

    /**
     * Asks the visitor to rate chat with rating (1 to 3) and an optional comment, and sends both
     * when the visitor submits.
     */
    @JvmStatic
    fun showFeedbackDialog(context: Context?, chat: SalesIQChat?, rating: Int) {
        // With no context or no chat there is nothing to show or rate, so no dialog appears.
        if (context == null || chat == null) return
        val input = android.widget.EditText(context).apply {
            id = com.zoho.livechat.android.R.id.siq_chat_feedback_input
            setHint(com.zoho.livechat.android.R.string.siq_chat_feedback_hint)
        }
        // Only the positive button builds the RateChat request, so dismissing the dialog sends
        // nothing. A blank or whitespace-only comment is sent as null rather than as an empty
        // string.
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setTitle(com.zoho.livechat.android.R.string.siq_chat_feedback_title)
            .setView(input)
            .setPositiveButton(com.zoho.livechat.android.R.string.siq_chat_feedback_submit) { _, _ ->
                com.zoho.livechat.android.api.RateChat(chat.visitorid, chat.chid, rating, input.text.toString().takeIf { it.isNotBlank() }).request()
            }
            .show()
    }

    /** Reads the pre-chat form again for the brand's chat status, then runs onComplete. */
    @JvmStatic
    fun syncFormConfiguration(isTriggeredChat: Boolean, onComplete: () -> Unit) {
        // Only the triggered flag is passed on; the two other arguments to getChatAppStatus are
        // null.
        CommonUtil.syncForms(
            appStatus = com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper.getChatAppStatus(null, null, isTriggeredChat),
            onComplete = onComplete
        )
    }

    /** The chat's language: the app's choice, else the device's. */
    @JvmStatic
    fun getLanguage(): String? = getLanguageOrNull() ?: getDefaultSystemLocale()?.language

    @JvmStatic
    fun getChat(chatId: String?): SalesIQChat? = conversations.getChat(chatId)

    @JvmStatic
    fun getChatFromConvID(conversationId: String?): SalesIQChat? = conversations.getChatFromConversationId(conversationId)

    @JvmStatic
    fun getChatWithAnyId(id: String?): SalesIQChat? = conversations.getChatWithAnyId(id)

    /**
     * Java callers also get a no-argument overload, which passes null for type to the store.
     */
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

    /**
     * Numbers are truncated and strings trimmed, then parsed. For example, 3.9 gives 3 and " 42 "
     * gives 42. "4.5", "abc", null and any other type all give 0.
     */
    @JvmStatic
    fun getInteger(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        is String -> value.trim().toIntOrNull() ?: 0
        else -> 0
    }

    /**
     * Copies the chat's fields into the public VisitorChat and turns the internal status into one
     * of the status words below.
     */
    @JvmStatic
    fun getVisitorChatObject(chat: SalesIQChat): VisitorChat = VisitorChat(
        chat.chid,
        chat.visitorid,
        chat.question,
        chat.departmentName,
        chat.attenderName,
        chat.attenderEmail,
        when (chat.status) {
            // Waiting and starting chats both report as "WAITING". A status that matches none of
            // these cases reports as "PROACTIVE".
            SalesIQChat.STATUS_WAITING, SalesIQChat.STATUS_STARTING -> "WAITING"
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
        // A null view does nothing; otherwise the keyboard is hidden for that view's window token.
        view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun applyFontForToolbarTitle(toolbar: Toolbar) {
        // Only direct children that are TextViews get the medium font; views nested deeper keep
        // theirs.
        for (index in 0 until toolbar.childCount) {
            (toolbar.getChildAt(index) as? TextView)?.typeface = DeviceConfig.getMediumFont()
        }
    }

    @JvmStatic
    fun openUrl(url: String?) {
        // A null url opens nothing.
        url ?: return
        runCatching {
            // When an activity is in front, the url opens from it, in that activity's task.
            val activity = SalesIQApplicationManager.getCurrentActivity()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (activity != null) {
                activity.startActivity(intent)
            } else {
                // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
                // Any failure here, such as no app able to handle the url, is logged rather than
                // thrown.
                MobilistenInitProvider.application().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }.onFailure { log(it) }
    }

    /**
     * Tells the library's screens (and listeners) about a chat event such as "CHAT_MISSED".
     */
    @JvmStatic
    @JvmOverloads
    fun triggerChatListener(event: String, chat: SalesIQChat?, error: com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError? = null) {
        runCatching {
            // Reaches only receivers in this process. The extras are "message" (the event), "chid"
            // (null when chat is null), and "error_code" and "error_message" only when an error is
            // given.
            LocalBroadcastManager.getInstance(MobilistenInitProvider.application()).sendBroadcast(
                Intent("receivelivechat").putExtra("message", event).putExtra("chid", chat?.chid)
                    .apply { error?.let { putExtra("error_code", it.code).putExtra("error_message", it.message) } }
            )
        }.onFailure { log(it) }
    }

    /**
     * True when the brand allows one open chat at a time and this visitor already has one.
     */
    @JvmStatic
    fun checkMultipleChatRestriction(): Boolean =
        CommonUtil.channel?.chat?.allowMultipleChats == false && getAllOpenChatIds(SalesIQChat.Type.Chat).isNotEmpty()

    /**
     * Read anew on every call. When the channel is not loaded, the getters below fall back to
     * their defaults: those comparing with "!= false" return true, and those comparing with "==
     * true" return false.
     */
    private val chatSettings
        get() = CommonUtil.channel?.chat

    /**
     * These fields are volatile, so a write on one thread is seen by readers on others. There is
     * no lock, so a check followed by a set is not atomic.
     */
    @Volatile
    private var formContextStarted = false

    @Volatile
    private var proActiveFormContextStarted = false

    @Volatile
    private var currentChatId: String? = null

    @Volatile
    private var currentChatPKID: String? = null

    /** The anonymous visitor id the server handed at initialisation. */
    @JvmStatic
    fun getAnnonID(): String? = SalesIQPreferences.getString(PreferenceKey.AnonymousVisitorId)

    /** The id of this app session (the anonymous visitor's). */
    @JvmStatic
    fun getSID(): String? = getAnnonID()

    @JvmStatic
    fun getVisitorName(): String? = SalesIQPreferences.getString(PreferenceKey.VisitorName)

    /**
     * Null stays null; any other value becomes its toString.
     */
    @JvmStatic
    fun getString(value: Any?): String? = value?.toString()

    /**
     * Works like getInteger, but with Long. For example, "12.0" gives 0 and 7.8 gives 7.
     */
    @JvmStatic
    fun getLong(value: Any?): Long = when (value) {
        is Number -> value.toLong()
        is String -> value.trim().toLongOrNull() ?: 0L
        else -> 0L
    }

    /**
     * True unless the settings say false, so an unloaded channel counts as enabled.
     */
    @JvmStatic
    fun isChatEnabled(): Boolean = chatSettings?.isEnabled != false

    /**
     * False unless the settings say true.
     */
    @JvmStatic
    fun isReopenEnabled(): Boolean = chatSettings?.isReopenEnabled == true

    /**
     * Gives the same answer as isChatEnabled.
     */
    @JvmStatic
    fun isConversationAllowedFromSalesIQ(): Boolean = isChatEnabled()

    @JvmStatic
    fun isEmailTranscriptOptionEnabled(): Boolean = chatSettings?.isEmailTranscriptEnabled != false

    @JvmStatic
    fun showEmailTranscript(): Boolean = isEmailTranscriptOptionEnabled()

    @JvmStatic
    fun isFileSharingEnabled(): Boolean = chatSettings?.isFileSharingEnabled != false

    @JvmStatic
    fun showFileShare(): Boolean = isFileSharingEnabled()

    /**
     * Voice messages, screenshots, branding and card masking stay off unless the settings turn
     * them on.
     */
    @JvmStatic
    fun isVoiceMessageEnabled(): Boolean = chatSettings?.isVoiceMessageEnabled == true

    @JvmStatic
    fun canShowScreenshotOption(): Boolean = chatSettings?.isScreenshotEnabled == true

    @JvmStatic
    fun showVisitorName(): Boolean = chatSettings?.showVisitorName != false

    @JvmStatic
    fun canShowOperatorImageInChat(): Boolean = chatSettings?.showOperatorImage != false

    @JvmStatic
    fun canShowAdvertiseBadge(): Boolean = chatSettings?.showBranding == true

    @JvmStatic
    fun creditCardMaskEnabled(): Boolean = chatSettings?.isCreditCardMaskEnabled == true

    /** 1 when the visitor must accept the chat consent before the first message; 0 none; 2 told only. */
    @JvmStatic
    fun getChatConsentConfig(): Int = chatSettings?.consent?.mode ?: 0

    /**
     * Consent is needed only in mode 1, and only while the stored "chat_gdpr_consent" flag is not
     * true. Null preferences also count as not consented, because null is not equal to true.
     */
    @JvmStatic
    fun requireChatGDPRConsent(): Boolean = getChatConsentConfig() == 1 &&
        DeviceConfig.getPreferences()?.getBoolean("chat_gdpr_consent", false) != true

    @JvmStatic
    fun getChatConsentContent(): String? = chatSettings?.consent?.content

    @JvmStatic
    fun getChatConsentPositiveButtonContent(): String? = chatSettings?.consent?.positiveButton

    @JvmStatic
    fun getChatConsentNegativeButttonContent(): String? = chatSettings?.consent?.negativeButton

    @JvmStatic
    fun getChatConsentPolicyUrl(): String? = chatSettings?.consent?.policyUrl

    /**
     * When no policy url is set, openUrl gets null and opens nothing.
     */
    @JvmStatic
    fun openPrivacyPolicy() = openUrl(getChatConsentPolicyUrl())

    @JvmStatic
    fun isFormContextStarted(): Boolean = formContextStarted

    @JvmStatic
    fun setFormContextStarted() {
        formContextStarted = true
    }

    /**
     * Clears both form flags at once; no other method here clears the proactive flag alone.
     */
    @JvmStatic
    fun setFormContextCompleted() {
        formContextStarted = false
        proActiveFormContextStarted = false
    }

    @JvmStatic
    fun isProActiveFormContextStarted(): Boolean = proActiveFormContextStarted

    @JvmStatic
    fun setProActiveFormContextStarted() {
        proActiveFormContextStarted = true
    }

    /** The chat the chat window shows, or null when it is closed. */
    @JvmStatic
    fun getCurrentChatID(): String? = currentChatId

    /**
     * Read back by getCurrentChatID; null means no chat is shown.
     */
    @JvmStatic
    fun setCurrentChatID(chatId: String?) {
        currentChatId = chatId
    }

    @JvmStatic
    fun setCurrentChatPKID(pkid: String?) {
        currentChatPKID = pkid
    }

    @JvmStatic
    fun removeCurrentChatPKID() {
        currentChatPKID = null
    }

    @JvmStatic
    fun removeActiveChatPKID() {
        // Clears currentChatId, the value getCurrentChatID returns, and leaves currentChatPKID as
        // it is.
        currentChatId = null
    }

    /** Sixteen-digit runs that pass the Luhn check count as card numbers. */
    @JvmStatic
    fun hasCreditCardNumberOccurence(text: String?): Boolean =
        text != null && CARD_NUMBER.findAll(text).any { isLuhnValid(it.value.filter(Char::isDigit)) }

    /** The text with each card number's digits but the last four replaced by X. */
    @JvmStatic
    fun getMaskedMessage(text: String?): String? = text?.let {
        // Each regex match is checked on its digits alone. A match that fails the Luhn check is
        // returned unchanged.
        CARD_NUMBER.replace(it) { match ->
            val digits = match.value.filter(Char::isDigit)
            if (!isLuhnValid(digits)) match.value
            else {
                // seen counts digits only, so spaces and hyphens keep their places. For example,
                // "4111 1111 1111 1111" has 16 digits, so the first 12 become X and the result is
                // "XXXX XXXX XXXX 1111".
                var seen = 0
                match.value.map { c -> if (c.isDigit()) { seen++; if (seen <= digits.length - 4) 'X' else c } else c }.joinToString("")
            }
        }
    }

    /**
     * Matches 13 to 19 digits, with at most one space or hyphen between two digits, bounded by
     * word boundaries at both ends.
     */
    private val CARD_NUMBER = Regex("\\b(?:\\d[ -]?){12,18}\\d\\b")

    private fun isLuhnValid(digits: String): Boolean {
        // Lengths outside 13 to 19 fail before any arithmetic.
        if (digits.length !in 13..19) return false
        var sum = 0
        // Counting from the rightmost digit, every second digit is doubled.
        digits.reversed().forEachIndexed { index, c ->
            var d = c - '0'
            // A doubled digit above 9 loses 9; for example, 8 becomes 16, then 7.
            if (index % 2 == 1) { d *= 2; if (d > 9) d -= 9 }
            sum += d
        }
        // For example, the digits of "4111 1111 1111 1111" sum to 30, so they pass.
        return sum % 10 == 0
    }

    /**
     * Decodes entities and drops tags; for example, "a &amp; <b>b</b>" becomes "a & b". Null stays
     * null.
     */
    @JvmStatic
    fun unescapeHtml(text: String?): String? = text?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() }

    /**
     * Puts text on the clipboard as plain text labelled "message".
     */
    @JvmStatic
    fun copyText(text: String) {
        val application = MobilistenInitProvider.application()
        (application.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(ClipData.newPlainText("message", text))
    }

    @JvmStatic
    fun showKeyboard(view: View?) {
        view ?: return
        // Focus comes first, so the keyboard has a focused view to attach to.
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Gives view the theme's selectable-item ripple. */
    @JvmStatic
    fun applySelectableItemBackground(view: View?) {
        // A null view does nothing.
        view ?: return
        val value = TypedValue()
        // When the theme does not resolve the attribute, the view keeps its current background.
        if (view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            view.setBackgroundResource(value.resourceId)
        }
    }

    /** A copy of drawable drawableId tinted color. */
    @JvmStatic
    fun changeDrawableColor(context: Context?, drawableId: Int, color: Int): Drawable? {
        context ?: return null
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource. A null context or an unknown drawable gives
        // null.
        return ContextCompat.getDrawable(context, drawableId)?.mutate()?.apply { setColorFilter(color, PorterDuff.Mode.SRC_ATOP) }
    }

    /** Tells the library's screens (and listeners) the visitor's new unread count. */
    @JvmStatic
    fun updateBadgeListener(badgeCount: Int) {
        runCatching {
            // Uses the same action as triggerChatListener, with "UNREAD_COUNT" as the message and
            // the number in "count".
            LocalBroadcastManager.getInstance(MobilistenInitProvider.application()).sendBroadcast(
                Intent("receivelivechat").putExtra("message", "UNREAD_COUNT").putExtra("count", badgeCount)
            )
        }.onFailure { log(it) }
    }

    // Calls

    @JvmStatic
    fun getScreenName(): String? = SalesIQPreferences.getString(PreferenceKey.ScreenName)

    @JvmStatic
    fun getAVUID(): String? = SalesIQPreferences.getString(PreferenceKey.Avuid)

    @JvmStatic
    fun getCVUID(): String? = SalesIQPreferences.getString(PreferenceKey.CVUID)

    /**
     * The pool is created on the first submission. It starts threads as needed and reuses idle
     * ones, and nothing here shuts it down.
     */
    private val executorService by lazy { Executors.newCachedThreadPool() }

    /** Runs task on the library's background threads; a refused task is only logged. */
    @JvmStatic
    fun submitTaskToExecutorServiceSafely(task: Runnable) {
        // Only a failure to submit is logged. The returned Future is dropped, so an exception
        // thrown inside the task stays in that Future and is never logged here.
        runCatching { executorService.submit(task) }.onFailure { log(it) }
    }

    /** The call conversation with any of its ids. */
    @JvmStatic
    fun getCall(id: String?): SalesIQChat? = getChatWithAnyId(id)?.takeIf { it.type == SalesIQChat.Type.Call }

    /**
     * A null type returns every chat; otherwise only chats of that type are returned.
     */
    @JvmStatic
    fun getAllChats(type: SalesIQChat.Type?): List<SalesIQChat> = conversations.getAllChats().filter { type == null || it.type == type }

    @JvmStatic
    fun getDefaultSystemLocale(): Locale? = Locale.getDefault()

    /** True when the brand allows one open conversation at a time. */
    @JvmStatic
    fun isMultipleChatsDisabled(): Boolean = CommonUtil.channel?.chat?.allowMultipleChats == false
}
