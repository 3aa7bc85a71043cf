/*
 * Each test builds a MobilistenTestSupport, whose server records visitors and conversations, and
 * calls support.init() first when the library must be ready. It then calls the library, uses await
 * to run the main looper until the asynchronous result shows up, and asserts on the server records
 * or on what the library stored. tearDown stops the support.
 */
package com.zoho.livechat.android

import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chat library's jobs, through its own entry points, against the stand-in chat server.
 */
@RunWith(RobolectricTestRunner::class)
class MobilistenJobsTest {
    /**
     * Built per test, so each test has its own server and the library's service URL points at it
     * before any call.
     */
    private val support = MobilistenTestSupport()
    private val server = support.server

    @After
    fun tearDown() = support.stop()

    @Test
    fun initFetchesTheChannelAndRegistersAnAnonymousVisitor() {
        // init returns null when the init listener reports success, and the error code otherwise.
        assertNull(support.init())
        assertEquals("uexsupport", SalesIQPreferences.getString(PreferenceKey.ScreenName))
        // Init alone registers exactly one visitor on the server and stores an anonymous visitor
        // id.
        assertEquals(1, server.visitors.size)
        assertNotNull(SalesIQPreferences.getString(PreferenceKey.AnonymousVisitorId))
    }

    @Test
    fun registerVisitorSendsNameEmailAndInfo() {
        support.init()
        ZohoSalesIQ.Visitor.setName("Ann Lee")
        ZohoSalesIQ.Visitor.setEmail("ann@example.com")
        ZohoSalesIQ.Visitor.addInfo("user_id", "100abc")
        ZohoLiveChat.registerVisitor("100abc")
        // registerVisitor returns before the server has the visitor, so the test polls for it;
        // single then fails if that id was registered twice.
        support.await { server.visitors.values.any { it.cvuid == "100abc" } }
        val visitor = server.visitors.values.single { it.cvuid == "100abc" }
        assertEquals("Ann Lee", visitor.name)
        assertEquals("ann@example.com", visitor.email)
        assertEquals("100abc", visitor.info["user_id"])
    }

    @Test
    fun presenceAndPreChatFormAreLoaded() {
        support.init()
        var departments: List<SIQDepartment>? = null
        BrandHelper.getDepartments { departments = it.data }
        // await polls until the callback has set the list, idling the main looper between checks.
        support.await { departments != null }
        assertEquals(listOf("dept_support" to true, "dept_billing" to false), departments!!.map { it.id to it.available })

        var synced = false
        CommonUtil.syncForms(appStatus = AppStatus.Online, onComplete = { synced = true })
        support.await { synced }
        // getForm returns the synced Online form, whose input cards ask for name, email and
        // question in that order.
        val form = CommonUtil.getForm(AppStatus.Online)!!
        assertEquals(
            listOf(Form.Message.Meta.InputCard.Type.Name, Form.Message.Meta.InputCard.Type.Email, Form.Message.Meta.InputCard.Type.Question),
            form.messages!!.map { it.meta?.inputCard?.type }
        )
        assertTrue(CommonUtil.isFormSynced(AppStatus.Online))
    }

    @Test
    fun startedConversationShowsTheSentMessageAndTheReply() {
        support.init()
        val key = "ack-job4"
        // The chat is stored locally as waiting, with its department and question, before
        // startNewConversation is asked to start it by the same key.
        CursorUtility.syncConversation(
            SalesIQChat(key, key, null, LDChatConfig.getServerTime(), SalesIQChat.STATUS_WAITING, SalesIQChat.Type.Chat).apply {
                deptid = "dept_support"
                question = "Where is my deposit?"
            }
        )
        val viewModel = ChatViewModel(support.application)
        val start = viewModel.startNewConversation(key, "dept_support", SalesIQChat.STATUS_WAITING, null, null, false)
        support.await { start.isCompleted }
        val chat = LiveChatUtil.getChatWithAnyId(key)!!
        // The server keys conversations by the visitor id the library stored on the chat, and its
        // chat id must match the local chid.
        val conversation = server.conversations.getValue(chat.visitorid!!)
        assertEquals(conversation.chatId, chat.chid)

        val send = viewModel.sendMessage(key, chat.chid, chat.visitorid, "It was sent yesterday", Message.Type.Text, "m-1", null, null, null)
        support.await { send.isCompleted }
        // The server conversation lists the opening question first, then the sent message.
        assertEquals(listOf("Where is my deposit?", "It was sent yesterday"), conversation.messages.map { it.text })

        server.operatorReply(conversation.id, "Checking it now")
        // The reply is added on the server; the test waits for the refresh to show it as the third
        // message in messagesStateFlow.
        viewModel.setAndRefreshCurrentConversationData(key, chat.chid)
        support.await { viewModel.messagesStateFlow.value.size == 3 }
        assertEquals(
            listOf("Where is my deposit?", "It was sent yesterday", "Checking it now"),
            viewModel.messagesStateFlow.value.map { it.content }
        )
        // The visitor's message, at index 1, ends in the Sent status.
        assertEquals(Message.Status.Sent, viewModel.messagesStateFlow.value[1].status)
    }
}
