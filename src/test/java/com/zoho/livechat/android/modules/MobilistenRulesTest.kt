/*
 * Each test sets up through MobilistenTestSupport, with init() where the library must be ready.
 * Suspend use cases run through io, which blocks the test thread until they finish. Results are
 * checked both on the chat rows the library stores and on the server's records. The last test
 * borrows connectedConversation from the calls tests to get a chat an operator has already
 * answered.
 */
package com.zoho.livechat.android.modules

import android.content.Context
import com.zoho.livechat.android.MobilistenTestSupport
import com.zoho.livechat.android.api.JoinProActiveChat
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.connectedConversation
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResultModel
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.domain.usecases.LeaveAsMissedConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.StartNewConversationUseCase
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.modules.messages.ui.viewmodels.initiateVTSTriggerApi
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the chat jobs rest on: where preferences are kept, trigger handling, conversation
 * state changes and error results.
 */
@RunWith(RobolectricTestRunner::class)
class MobilistenRulesTest {
    private val support = MobilistenTestSupport()
    private val server = support.server

    @After
    fun tearDown() = support.stop()

    /**
     * Runs a suspend call with runBlocking on Dispatchers.IO, blocking the test until it returns
     * its value.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun secretPreferencesAreKeptApartAndUnsupportedValuesAreRefused() {
        val saved = SalesIQPreferences.putString(PreferenceKey.VisitorEmail, "ann@example.com")
            .putString(PreferenceKey.ScreenName, "uexsupport")
            .apply(true)
        assertTrue(saved.isSuccess)
        // The two preference files are read directly to see where each key was written: the email
        // only in the secure file, the screen name in the plain one.
        val secure = support.application.getSharedPreferences("siq_secure_session", Context.MODE_PRIVATE)
        val plain = support.application.getSharedPreferences("siq_session", Context.MODE_PRIVATE)
        assertEquals("ann@example.com", secure.getString("visitor_email", null))
        assertFalse(plain.contains("visitor_email"))
        assertEquals("uexsupport", plain.getString("screenname", null))
        // VisitorPhone was never set, so the given default comes back.
        assertEquals("fallback", SalesIQPreferences.getString(PreferenceKey.VisitorPhone, "fallback"))

        // Storing a float under AppChatStatus is refused, and apply reports failure.
        val refused = SalesIQPreferences.saveDataUseCase.putFloat(PreferenceKey.AppChatStatus, 1f).apply()
        assertFalse(refused.isSuccess)
    }

    @Test
    fun triggerStartsABotChatOnlyWhenABotIsSet() {
        support.init()
        val viewModel = ChatViewModel(support.application)
        // With a bot set on the server, the trigger call succeeds, stores a triggered chat with a
        // bot attender, and the server conversation holds a single greeting message.
        val started = io { viewModel.initiateVTSTriggerApi(null, "ack-trigger", false, false) }
        assertTrue(started.isSuccess)
        val chat = LiveChatUtil.getChatWithAnyId("ack-trigger")!!
        assertEquals(SalesIQChat.STATUS_TRIGGERED to true, chat.status to chat.isBotAttender)
        assertEquals("Hi! How can I help you?", server.conversations.getValue(chat.visitorid!!).messages.single().text)

        // The server's bots are cleared and init runs again against the changed server, so the
        // next trigger has no bot to start and no chat is stored.
        server.bots.clear()
        support.init()
        val refused = io { viewModel.initiateVTSTriggerApi(null, "ack-none", false, false) }
        // The fully qualified name is needed because the imported SalesIQError is a different
        // type, the one used for the conversation error below.
        assertEquals(com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError.NoTriggerAvailable.message, refused.error?.message)
        assertNull(LiveChatUtil.getChatWithAnyId("ack-none"))
    }

    @Test
    fun offlineDepartmentRefusesTheChatWhichIsThenLeftAsMissed() {
        support.init()
        val repository = ConversationsRepository.getInstance(support.application)
        val key = "ack-offline"
        CursorUtility.syncConversation(SalesIQChat(key, key, null, LDChatConfig.getServerTime(), SalesIQChat.STATUS_WAITING, SalesIQChat.Type.Chat))
        // The use case is invoked directly for dept_billing; its error is mapped through
        // SalesIQError.getErrorData under the Conversations module.
        val refused = io { StartNewConversationUseCase(repository)(key, "Refund?", "dept_billing", ConversationType.Chat, false, false, null, null, null) }
        assertEquals(
            SalesIQError.Conversations.CannotCreateNewConversationAsEmbedIsOffline,
            SalesIQError.getErrorData(refused.error, SalesIQError.Module.Conversations)
        )

        // Leaving the refused chat as missed succeeds, marks the local chat missed under the
        // server's chat id, and drops it from the open chats.
        val missed = io { LeaveAsMissedConversationUseCase(repository)(key, key, "dept_billing", "Refund?", null, ConversationType.Chat) }
        assertTrue(missed.isSuccess)
        val chat = LiveChatUtil.getChatWithAnyId(key)!!
        assertEquals(SalesIQChat.STATUS_MISSED, chat.status)
        assertEquals(missed.data!!.chatId, chat.chid)
        assertFalse(chat.chid in LiveChatUtil.getAllOpenChatIds())
    }

    @Test
    fun failuresCarryTheServerCode() {
        // A wrong access key makes init report the server's code 1001.
        assertEquals(1001, support.init(accessKey = "wrong"))
        // toSalesIQResultModel keeps both the code and the message of a failure.
        val model = toSalesIQResultModel(SalesIQResult.failure(SalesIQResult.Error("Invalid JWT", 1002)))
        assertEquals(1002 to "Invalid JWT", model.error?.code to model.error?.message)
        assertTrue(toSalesIQResultModel(SalesIQResult.success(Unit)).isSuccess)
    }

    @Test
    fun joiningAProactiveChatSendsTheVisitorsReplyAsItsQuestion() {
        val chat = support.connectedConversation("ack-join")
        // run is called on the test thread; afterwards the server holds the reply stored as a
        // question message.
        JoinProActiveChat("Is my card blocked?", LDChatConfig.getServerTime().toString(), chat.chid, chat.visitorid!!).run()
        assertTrue(server.conversations.getValue(chat.visitorid!!).messages.any { it.text == "Is my card blocked?" && it.type == "question" })
    }
}
