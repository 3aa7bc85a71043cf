package com.zoho.livechat.android.modules.messages.ui.fragments

import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.messaging.wms.common.WmsUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.isNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatFragment : BaseFragment(),
    View.OnClickListener,
    TextWatcher,
    MessagesItemClickListener,
    EndChatTimerListener,
    View.OnTouchListener,
    MessagesWidgetListener,
    QueueTimerListener,
    ChatWaitingTimerListener {
    lateinit var chatViewModel: ChatViewModel
    internal lateinit var chatViewHolder: ChatViewHolder


    private var isTriggeredChat: Boolean = false



    private var pendingReopenQuestion: Message? = null


    private var predictHandler: Handler? = null
    private var recordAudioHandler: RecordAudioHandler? = null
    private var pendingActionHandler: Handler? = null
    internal var salesIQChat: SalesIQChat? = null

    // Creates the handlers, adjusts the separator, and then joins, reopens, loads the question
    // or starts a new conversation depending on the chat status.
    private suspend fun initializeChatView() {
        predictHandler = PredictHandler()
        recordAudioHandler = RecordAudioHandler()
        pendingActionHandler = PendingActionHandler()
        // The separator is adjusted only when a bottom layout exists. A dark theme hides it, and
        // any other theme shows it.
        chatViewHolder.bottomLayout?.let {
            if (ResourceUtil.getThemeName(chatViewHolder.parentLayout.context).equals("DARK", true)) {
                chatViewHolder.separatorView.visibility = View.GONE
            } else {
                chatViewHolder.separatorView.visibility = View.VISIBLE
            }
        }
        if (salesIQChat.isNotNull()) {
            if (salesIQChat?.status == 1 || salesIQChat?.status == 5 || salesIQChat?.status == 6) {
                // A chat with no visitor id whose first loaded message is a form message gets its
                // draft restored into the conversation.
                if (salesIQChat != null && salesIQChat?.visitorid == null) {
                    val firstMessage = (chatViewModel.messagesStateFlow.value as List<Message>?)?.firstOrNull()
                    val isFormMessage = firstMessage?.meta?.isFormMessage == true
                    if (isFormMessage) {
                        chatViewModel.loadDraftIntoConversationAsync()
                    }
                }

                val question = chatViewModel.getQuestion(salesIQChat?.chid)
                // A new conversation starts only from a stored question that has not failed, and
                // only while no visitor id is assigned.
                if (salesIQChat?.visitorid == null && question != null && question.status != Message.Status.Failure) {
                    if (LiveChatUtil.isFormContextStarted().not()) {
                        val department = DepartmentsUtil.getDepartmentEntity(salesIQChat?.deptid)
                        val departmentOffline = department?.isOnline?.let { !it }
                        // An offline department with a positive waiting time gets an offline
                        // request instead of a conversation.
                        if (departmentOffline == true && LiveChatUtil.getChatWaitingTime() > 0) {
                            makeOfflineRequest(salesIQChat?.chid)
                        } else if (salesIQChat?.chid != null && !"temp_chid".equals(salesIQChat?.chid, true) && salesIQChat?.isTriggeredChat == false) {
                            // The join-proactive request is skipped when one is configured or
                            // already requested, so it is not sent twice.
                            if (salesIQChat?.chid != salesIQChat?.convID && LDChatConfig.getJoinProActive() == null && !SalesIQCache.isJoinProactiveRequested()) {
                                makeJoinProactiveRequest(salesIQChat)
                            } else {
                                checkGdprAndStartNewConversation(salesIQChat, question, false)
                            }
                        } else if ("temp_chid".equals(salesIQChat?.chid, true) || salesIQChat?.isTriggeredChat == true) {
                            // Syncing and starting need a department id. Without one, nothing
                            // happens here.
                            if (salesIQChat?.deptid.isNotNull()) {
                                CursorUtility.syncConversation(salesIQChat)
                                checkGdprAndStartNewConversation(salesIQChat, question, false)
                            }
                        }
                    }
                } else {
                    if (arguments?.getString("question") == null) {
                        if (salesIQChat != null && salesIQChat?.visitorid == null && !shouldHideInput()) {
                            loadQuestionIntoInput()
                        }
                    } else {
                        // The question argument is sent only after the WMS connection is
                        // confirmed. If the wait fails, the empty chat window is shown instead.
                        if (!LiveChatAdapter.isWmsConnectionLive()) {
                            val isConnected = WmsUtil.awaitForWmsConnectionStatus()
                            if (isConnected) {
                                if (salesIQChat != null && salesIQChat?.chid != null) {
                                    val question = getNewMessageInstance(salesIQChat, requireArguments().getString("question"), type = Message.Type.Question)
                                    checkGdprAndStartNewConversation(salesIQChat, question, insertMessage = true)
                                }
                            } else {
                                loadEmptyChatWindow()
                            }
                        } else {
                            if (salesIQChat != null && salesIQChat?.chid != null) {
                                val question = getNewMessageInstance(salesIQChat, requireArguments().getString("question"), type = Message.Type.Question)
                                checkGdprAndStartNewConversation(salesIQChat, question, insertMessage = true)
                            }
                        }
                    }
                }

            } else if (salesIQChat?.status == 7 && arguments?.getBoolean("join_proactive_chat", false) == true) {
                checkChatConsentAndCallJoinProactive(salesIQChat, LiveChatUtil.getChatConsentConfig())
            } else if (salesIQChat?.status == 2) {
                if (!LiveChatAdapter.isWmsConnectionLive()) {
                    LDChatConfig.connectToWMS()
                }
                if (salesIQChat?.chid != null && salesIQChat?.visitorid.isNotNull()) {
                    chatViewModel.join(salesIQChat?.chid, salesIQChat?.visitorid)
                }
            } else if (salesIQChat?.status == 4) {
                salesIQChat?.chid?.let { chid ->
                    chatViewModel.deleteFeedbackCardsIfExpired(chid)
                }
            }

            // This runs after the status branches above, so a status 4 chat has its expired
            // feedback cards deleted before it is reopened.
            if ((salesIQChat?.status == 4 || salesIQChat?.status == 3) && arguments?.getBoolean("should_reopen_chat", false) == true) {
                // The in-progress flag is set before the connection wait and cleared if the
                // connection fails.
                chatViewModel.setChatOpeningApiInProgress(true)
                loadQuestionIntoInput()
                // Attender details are blanked so the reopened chat shows no previous attender.
                salesIQChat?.attenderName = ""
                salesIQChat?.attenderEmail = ""
                salesIQChat?.attenderid = ""
                salesIQChat?.attenderImgkey = ""
                val reopenQuestion = getNewMessageInstance(salesIQChat, arguments?.getString("question"), LDChatConfig.getServerTime(), Message.Type.ReopenQuestion)
                // With no question content, the reopen click is skipped and no message is added,
                // but the connection wait still runs.
                if (reopenQuestion?.content != null) {
                    handleReopenButtonClick()
                }

                // The wait is skipped when the connection is already live.
                val isConnected = if (LiveChatAdapter.isWmsConnectionLive()) true else WmsUtil.awaitForWmsConnectionStatus()
                if (isConnected.not()) {
                    chatViewModel.setChatOpeningApiInProgress(false)
                    loadEmptyChatWindow()
                } else if (reopenQuestion?.content != null) {
                    // The conversation is synced on the IO dispatcher before the reopen message is
                    // added. The message is kept in pendingReopenQuestion.
                    withContext(Dispatchers.IO) {
                        CursorUtility.syncConversation(salesIQChat)
                    }
                    pendingReopenQuestion = reopenQuestion
                    chatViewModel.addMessageAsync(reopenQuestion, isUserAtBottom(), "reopen")
                }
            }
            // These ids are recorded after every status branch, including those that only wait or
            // do nothing.
            LiveChatUtil.setCurrentChatPKID(salesIQChat?.pkid)
            LiveChatUtil.setCurrentChatID(salesIQChat?.chid)

        } else {
            chatViewHolder.messageLoadingView.visibility = View.GONE
            val question = loadQuestionIntoInput()
            handleChat()
            // Sending happens only when a question was loaded and one was passed in the arguments.
            if (question.isNotNull() && arguments?.getString("question", null).isNotNull()) {
                val isConnected = if (LiveChatAdapter.isWmsConnectionLive()) true else WmsUtil.awaitForWmsConnectionStatus()
                if (isConnected.not()) {
                    loadEmptyChatWindow()
                } else if (LiveChatUtil.requireChatGDPRConsent()) {
                    askGdprConsentPopUp(question) { _, _ ->
                        handleSendButtonClickNoForm(question)
                    }
                } else {
                    // While the pre-chat form API is on and not all form messages for the
                    // department have arrived, the form flow is used.
                    if (BrandHelper.isPreChatFormApiEnabled(BrandComponent.Chat) && chatViewModel.isAllFormMessagesReceived(salesIQChat?.deptid).not()) {
                        handleSendButtonClick(question)
                    } else {
                        handleSendButtonClickNoForm(question)
                    }
                }
            }
            // The placeholder id marks a chat that has not been created yet.
            LiveChatUtil.setCurrentChatID("temp_chid")
        }
    }


    /**
     * Bound to the main looper, so handleBottomView runs on the main thread whichever thread posts
     * the message.
     */
    inner class PendingActionHandler : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: android.os.Message) {
            handleBottomView()
        }
    }
}
