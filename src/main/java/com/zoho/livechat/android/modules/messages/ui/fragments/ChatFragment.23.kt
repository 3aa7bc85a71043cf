package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ViewBotCardImageActivity
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.parser.SmileyParser
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher,
    MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {

    private var currentConversationId: String? = null
    private var currentChatId: String? = null

    private var actionBar: ActionBar? = null
    var salesIQChat: SalesIQChat? = null
    private lateinit var chatViewHolder: ChatViewHolder
    private var toolbar: Toolbar? = null

    lateinit var chatViewModel: ChatViewModel

    private lateinit var botFileSelectionResultLauncher: ActivityResultLauncher<Intent>

    fun initChatView() {
        lifecycleScope.launch {
            runCatching {
                // A missing chat id is only logged. runCatching keeps the coroutine going, so
                // setup still runs with the fallback id below.
                if (currentChatId == null) {
                    throw Exception("Chat id is empty")
                }
            }.exceptionOrNull()?.let { LiveChatUtil.log(it) }
            // The chat is reloaded when either the conversation id or the chat object is unknown.
            // convID is copied only if the lookup finds a chat, so an earlier conversation id is
            // kept otherwise.
            if (currentConversationId.isNull() || salesIQChat == null) {
                // The stored-chat lookup runs on the IO dispatcher. The rest of the block
                // continues in the lifecycle scope.
                salesIQChat = withContext(Dispatchers.IO) { LiveChatUtil.getChat(currentChatId) }
                if (salesIQChat.isNotNull()) {
                    currentConversationId = salesIQChat?.convID
                }
            }
            // Falls back to a placeholder chat id until the chat is known
            chatViewModel.setAndRefreshCurrentConversationData(
                currentConversationId,
                currentChatId ?: salesIQChat?.chid ?: "temp_chid"
            )
            // View setup and resume logic run only after the conversation data has been set, so
            // they see the loaded chat.
            initializeChatView()
            doOnResume()
        }
    }

    internal fun isUserAtBottom(): Boolean {
        // This is false only when the list can scroll further down. A list shorter than the screen
        // counts as being at the bottom.
        return !chatViewHolder.chatRecyclerView.canScrollVertically(1)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        activity?.let {
            actionBar = (it as? AppCompatActivity)?.supportActionBar
        }
        toolbar = (activity as? ChatActivity)?.toolbar
        actionBar?.let {
            if (context.isNotNull()) {
                it.l(
                    ColorDrawable(
                        ResourceUtil.getColorAttribute(
                            context,
                            R.attr.siq_toolbar_backgroundcolor
                        )
                    )
                )
            }
            it.o()
            it.r(true)
            it.n(true)
            it.u(null)
        }
    }

    fun joinProactiveChat() {
        // The chat is re-read before the consent check so the check uses the stored state.
        salesIQChat = LiveChatUtil.getChat(currentChatId)
        val chatConsentConfig = LiveChatUtil.getChatConsentConfig()
        checkChatConsentAndCallJoinProactive(salesIQChat, chatConsentConfig)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        lifecycleScope.launch {
            // Only the request code is passed on. The result code and data are not used here.
            handleActivityResult(requestCode, this@ChatFragment)
        }
    }

    override fun onBackPressed(): Boolean {
        lifecycleScope.launch {
            try {
                LiveChatUtil.removeCurrentChatPKID()
                LiveChatUtil.triggerChatListener("CHATVIEW_CLOSE", salesIQChat)
                // The badge count is recomputed only for a loaded chat whose status is not 4.
                if (salesIQChat.isNotNull() && salesIQChat?.status != 4) {
                    var badgeCount = 0
                    // The count is computed on IO, and the listener is updated back in the
                    // lifecycle scope.
                    withContext(Dispatchers.IO) { badgeCount = prepareBadgeCount(this@ChatFragment) }
                    LiveChatUtil.updateBadgeListener(badgeCount)
                }
                LiveChatUtil.hideKeyboard(view)
            } catch (e: Throwable) {
                LiveChatUtil.log(e)
            }
        }
        LauncherUtil.refreshLauncher()
        // This returns before the launched cleanup finishes, so the host carries on with its own
        // back handling. The launcher refresh runs synchronously.
        return false
    }

    override fun onBotCardImageClick(message: Message) {
        try {
            LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            val intent = Intent(context, ViewBotCardImageActivity::class.java)
            intent.putExtra(
                "IMAGEDNAME",
                SmileyParser.getInstance().addSmileySpans(message.displayName)
                    .toString()
            )
            intent.putExtra("IMAGETIME", message.serverTime)
            intent.putExtra("IMAGEID", message.id)
            val imageURI: String? = message.meta?.displayCard?.image
            intent.putExtra("IMAGEURI", imageURI)
            startActivity(intent)
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
    }

    override fun onCarouselBotCardImageClick(message: Message, position: Int) {
        try {
            LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            val intent = Intent(context, ViewBotCardImageActivity::class.java)
            intent.putExtra(
                "IMAGEDNAME",
                SmileyParser.getInstance().addSmileySpans(message.displayName).toString()
            )
            intent.putExtra("IMAGETIME", message.serverTime)
            intent.putExtra("IMAGEID", message.id)

            // Input card elements take precedence over display card elements. An out-of-range
            // position throws, is logged below, and no viewer opens.
            val elements = message.meta?.inputCard?.elements
                ?: message.meta?.displayCard?.elements
            val element = elements?.get(position)
            val imageURI: String? = element?.image
            intent.putExtra("IMAGEURI", imageURI)
            intent.putExtra("position", position)
            intent.putExtra("id", element?.id)
            startActivity(intent)
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
    }

    override fun onBotFileUploadCardClick(message: Message) {
        // Without allowed extensions, no file picker is opened.
        val allowedFileExtensions =
            message.meta?.inputCard?.allowedFileExtensions ?: return
        botFileSelectionResultLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).apply {
            val mimetypes = buildMimeTypes(allowedFileExtensions)
            putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
            // Multiple selection is offered only when the card allows more than one file.
            if (message.meta?.inputCard?.maximumLimit!! > 1) {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            // A wildcard type lets EXTRA_MIME_TYPES narrow the picker to the listed types.
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        })
    }

    override fun onCampaignSuggestionSelection(text: String) {
        // When offline, nothing is sent and only a toast is shown.
        if (DeviceConfig.isConnectedToInternet()) {
            if (chatViewHolder.msgEditText.isNotNull()) {
                LiveChatUtil.hideKeyboard(chatViewHolder.msgEditText)
            }
            sendContextMessage(text, Message.Type.Text)
        } else {
            Toast.makeText(context, R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCancelIconClick(chatId: String, messageId: String) {
        chatViewModel.cancelMessageTransfer(chatId, messageId)
    }

    companion object
}
