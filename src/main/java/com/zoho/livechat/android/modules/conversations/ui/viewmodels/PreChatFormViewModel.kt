/*
 * Runs the pre-chat form's submissions and form refreshes in viewModelScope, so the work is
 * cancelled when the view model is cleared. Repositories are obtained through their getInstance
 * methods, and each use case is built lazily on first use. initiateNewChat and
 * leaveAsMissedConversation only launch coroutines that pass the chat, question, provided fields
 * and callbacks on to the start or missed-conversation flows. The other helpers refresh and
 * compare the brand's forms, forward results, and broadcast a chat refresh.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.domain.usecases.GetFormUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.SyncBrandStatusUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.SyncFormUseCase
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.domain.usecases.LeaveAsMissedConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.StartNewConversationUseCase
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.DeleteMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessageUseCase
import kotlinx.coroutines.launch

/**
 * Starts a conversation once the pre-chat form is answered, or leaves it as a missed one when
 * nobody is online.
 */
class PreChatFormViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Typed access to the Application given to the constructor; the repositories and the broadcast
     * manager are built from it.
     */
    internal val application: Application
        get() = getApplication()

    /**
     * Lazy, so a repository is only obtained when a use case that needs it is first built.
     */
    private val conversationsRepository by lazy { ConversationsRepository.getInstance(application) }
    private val messagesRepository by lazy { MessagesRepository.getInstance(application) }
    private val brandRepository by lazy { BrandRepository.getInstance(application) }

    internal val getMessagesUseCase by lazy { GetMessagesUseCase(messagesRepository) }
    internal val syncMessageUseCase by lazy { SyncMessageUseCase(messagesRepository) }
    internal val deleteMessagesUseCase by lazy { DeleteMessagesUseCase(messagesRepository) }
    internal val startNewConversationUseCase by lazy { StartNewConversationUseCase(conversationsRepository) }
    internal val leaveAsMissedConversation by lazy { LeaveAsMissedConversationUseCase(conversationsRepository) }
    internal val syncBrandStatusUseCase by lazy { SyncBrandStatusUseCase(brandRepository) }
    /**
     * Private, so within this class forms are synced and read only through the methods below.
     */
    private val syncFormUseCase by lazy { SyncFormUseCase(brandRepository) }
    private val getFormUseCase by lazy { GetFormUseCase(brandRepository) }

    /**
     * Starts the conversation of salesIQChat with question; onComplete gets the stored chat, or
     * null when none was started.
     */
    fun initiateNewChat(
        context: Context,
        salesIQChat: SalesIQChat,
        question: Message?,
        providedFields: List<Form.Message.Meta.InputCard.Type>,
        onComplete: (SalesIQChat?) -> Unit,
        onError: (Int) -> Unit
    ) {
        // The launched work is cancelled if the view model is cleared before it ends. The call
        // itself returns at once, and results come only through the callbacks passed on.
        viewModelScope.launch {
            initiateNewChatFlow(salesIQChat, question, MissedConversationResultHandler(onComplete, this@PreChatFormViewModel), providedFields, context, onError)
        }
    }

    /**
     * The same start for a call conversation, once the visitor agreed to be recorded.
     */
    fun initiateNewChatCall(
        context: Context,
        salesIQChat: SalesIQChat,
        question: Message,
        providedFields: List<Form.Message.Meta.InputCard.Type>,
        onComplete: (SalesIQChat?) -> Unit,
        onError: (Int) -> Unit
    ) = initiateNewChat(context, salesIQChat, question, providedFields, onComplete, onError)

    /**
     * Launches the missed-conversation flow for the chat. conversationType lets chats and calls
     * share this one path. Like initiateNewChat, it returns at once.
     */
    fun leaveAsMissedConversation(
        context: Context,
        salesIQChat: SalesIQChat,
        question: Message?,
        providedFields: List<Form.Message.Meta.InputCard.Type>,
        conversationType: ConversationType,
        onComplete: (SalesIQChat?) -> Unit,
        onError: (Int) -> Unit
    ) {
        viewModelScope.launch {
            leaveAsMissedConversationCoroutine(salesIQChat, question, conversationType, onComplete, providedFields, context, onError)
        }
    }

    /**
     * Reads again the forms of both statuses of the component, after the brand's status changed.
     */
    internal suspend fun syncFormsForAppStatusChange(brandComponent: BrandComponent, question: String?, isTriggeredChat: Boolean) {
        // Chat and call each have their own online/offline form pair; for example,
        // BrandComponent.Call refreshes CallOnline and then CallOffline. Because this when is an
        // expression, it must cover every BrandComponent, so a new component will not compile
        // until it is mapped here.
        val statuses = when (brandComponent) {
            BrandComponent.Chat -> listOf(AppStatus.Online, AppStatus.Offline)
            BrandComponent.Call -> listOf(AppStatus.CallOnline, AppStatus.CallOffline)
        }
        // The statuses are synced one after the other, online first, each with the same question
        // and triggered flag.
        statuses.forEach { syncFormUseCase(isTriggeredChat, question, it) }
    }

    /**
     * True when the forms of both statuses ask for the same fields as the visitor gave.
     */
    fun isBothFormFieldsSame(
        providedFields: List<Form.Message.Meta.InputCard.Type>,
        firstAppStatus: AppStatus,
        secondAppStatus: AppStatus
    ): Boolean {
        // A missing form, or one with no input cards, gives an empty set, so two missing forms
        // compare as equal.
        fun fieldsOf(appStatus: AppStatus) =
            getFormUseCase(appStatus).data?.messages.orEmpty().mapNotNull { it.meta?.inputCard?.type }.toSet()
        val provided = providedFields.toSet()
        // Order and duplicates are ignored, and extra provided fields are allowed. For example, if
        // both forms ask {Name, Question}, provided {Name, Email, Question} gives true while
        // provided {Name} gives false.
        return fieldsOf(firstAppStatus) == fieldsOf(secondAppStatus) && provided.containsAll(fieldsOf(secondAppStatus))
    }

    /**
     * As a member extension, this function would compile to the same JVM signature as the one
     * above (list, status, status). The separate JvmName avoids that clash.
     */
    @JvmName("isBothFormFieldsSameOf")
    fun List<Form.Message.Meta.InputCard.Type>.isBothFormFieldsSame(firstAppStatus: AppStatus, secondAppStatus: AppStatus): Boolean =
        isBothFormFieldsSame(this, firstAppStatus, secondAppStatus)

    /**
     * A refused start because the form's answers are missing makes the form be read again.
     */
    fun handleMandatoryFieldErrors(appStatus: AppStatus, conversationId: String?, error: SalesIQResult.Error) {
        // Refreshes the triggered-chat form for this status with no question. The call returns
        // before the sync finishes.
        viewModelScope.launch { syncFormUseCase(true, null, appStatus) }
    }

    suspend fun invokeCallback(onComplete: (Boolean, SalesIQChat?) -> Unit, isSuccess: Boolean, salesIQChat: SalesIQChat?) {
        MobilistenCoroutine.dispatchInMain { onComplete(isSuccess, salesIQChat) }
    }

    /**
     * Sent only inside the app through LocalBroadcastManager on the "receivelivechat" action.
     * Receivers recognise it by message "refreshchat" and read chid, conversation_id and success,
     * so these extra names must stay in step with them.
     */
    fun sendRefreshBroadCast(chatId: String?, conversationId: String?, isSuccess: Boolean) {
        LocalBroadcastManager.getInstance(application).sendBroadcast(
            Intent("receivelivechat").putExtra("message", "refreshchat").putExtra("chid", chatId)
                .putExtra("conversation_id", conversationId).putExtra("success", isSuccess)
        )
    }
}
