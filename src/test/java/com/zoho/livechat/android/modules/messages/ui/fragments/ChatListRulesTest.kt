package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.MobilistenTestSupport
import com.zoho.livechat.android.R
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.modules.calls.connectedConversation
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.salesiq.standin.ChatStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The rules the chat screen's list rests on: rows follow the messages' server time, and a tap on a
 * reply brings the replied message into view and flashes it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatListRulesTest {
    private val support = MobilistenTestSupport()
    private val server = support.server

    @After
    fun tearDown() {
        LiveChatAdapter.hold()
        support.stop()
    }

    /**
     * Only attached children are read, so rows that are scrolled away are missing; the list lays
     * its rows out from the bottom, so the texts are reversed to read from the top.
     * requireViewById throws if a row has no chat_message_text view.
     */
    private fun RecyclerView.rowTexts(): List<String> =
        (0 until childCount).map { getChildAt(it).requireViewById<TextView>(R.id.chat_message_text).text.toString() }.reversed()

    @Test
    fun rowsFollowServerTimeNotArrival() {
        val chat = support.connectedConversation("ack-order")
        val conversation = server.conversations.getValue(chat.visitorid!!)
        // The new message takes the first kept message's time minus one. It is appended last but
        // has the earliest server time, so a correct list must show it first.
        val first = conversation.messages.first()
        // A message the server kept from before the question arrives last.
        conversation.messages.add(ChatStandInServer.Message("early", null, "Sent from the website", "text", "visitor", null, null, first.time - 1))

        val activity = support.openChat(chat.chid)
        val list = activity.requireViewById<RecyclerView>(R.id.siq_chat_recycler_view)
        // The loading row is filtered out, so only the three messages are compared, in ascending
        // server time.
        support.await { list.rowTexts().filter { it != activity.getString(R.string.siq_chat_messages_loading) } == listOf("Sent from the website", "Can you call me?", "Hello, Ana here") }
    }

    @Test
    fun tappingAReplyScrollsToTheRepliedMessageAndHighlightsIt() {
        val chat = support.connectedConversation("ack-scroll")
        val conversationId = chat.visitorid!!
        (1..30).forEach { server.operatorReply(conversationId, "Step $it") }
        val activity = support.openChat(chat.chid)
        val list = activity.requireViewById<RecyclerView>(R.id.siq_chat_recycler_view)
        // The newest reply at the bottom means the list has settled. The next assertion then
        // relies on the question being off screen.
        support.await { list.rowTexts().lastOrNull() == "Step 30" }
        assertTrue("Can you call me?" !in list.rowTexts())

        // The fragment is looked up by the tag ChatActivity gives it, which is its class name.
        val fragment = activity.supportFragmentManager.findFragmentByTag(ChatFragment::class.java.name) as ChatFragment
        val messages = fragment.chatViewModel.messagesStateFlow.value
        val question = messages.first { it.content == "Can you call me?" }
        // A copy of the last message is given a respondedMessage that points at the question's id
        // and content. Tapping its replied background should then find the question.
        val reply = messages.last().copy(respondedMessage = Message.RespondedMessage(question.id, question.content))
        fragment.onRepliedBackgroundClick(reply)

        // This converts the question's index in the view model's list into an adapter position,
        // which counts from the other end. For example, 32 messages with the question at index 0
        // give position 31.
        val target = messages.size - 1 - messages.indexOf(question)
        // The loop has a 10-second wall-clock limit, so a scroll that never arrives fails the test
        // instead of hanging it.
        val deadline = System.currentTimeMillis() + 10_000
        var highlighted = false
        while (!highlighted && System.currentTimeMillis() < deadline) {
            // Each pass advances the main looper by 16 ms, so the smooth scroll and the highlight
            // have time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val row = (list.layoutManager as LinearLayoutManager).findViewByPosition(target)
            // findViewByPosition returns null until the scroll has laid the row out, and the safe
            // casts turn that into false.
            highlighted = (row?.background as? ColorDrawable)?.color == 0x331570EF
        }
        assertTrue("The question's row was not reached and highlighted", highlighted)
        // Reading the same position again checks that the position maths picked the question's row
        // and not a neighbour.
        assertEquals("Can you call me?", (list.layoutManager as LinearLayoutManager).findViewByPosition(target)!!.requireViewById<TextView>(R.id.chat_message_text).text.toString())
    }
}
