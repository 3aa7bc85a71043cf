/*
 * Builds the pre-chat form in code from the brand's online or offline form, collects the visitor's
 * answers, and submits them as a new waiting chat. onCreateView fills the fields map with one
 * EditText per input-card type, and submit reads that same map; the map is the only link between
 * the two. Submit checks the question, picks a department, saves the visitor's details, and syncs
 * a local chat with its question message. It then hands them to PreChatFormViewModel:
 * initiateNewChat when the brand is online, leaveAsMissedConversation when it is offline. The
 * activity finishes once a chat comes back.
 */
package com.zoho.livechat.android.modules.conversations.ui.fragments

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.PreChatFormViewModel
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.dpToPx
import java.util.UUID

/**
 * The pre-chat form: the fields the brand asks for and the visitor's question. Sending it starts
 * the conversation, or leaves it as a missed one while the brand is offline.
 */
class PrechatFormFragment : Fragment() {

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so the view model and the
     * coroutines it launches live as long as the fragment.
     */
    private val viewModel: PreChatFormViewModel by lazy { ViewModelProvider(this)[PreChatFormViewModel::class.java] }

    /**
     * Holds one input per form type. If the form repeats a type, a later field overwrites the
     * earlier entry: every field is shown, but only the last one of that type is read on submit.
     */
    private val fields = mutableMapOf<Form.Message.Meta.InputCard.Type, EditText>()

    /**
     * Only the exact stored string "offline" counts as offline; any other value counts as online.
     */
    private val isBrandOnline: Boolean
        get() = SalesIQPreferences.getString(PreferenceKey.AppChatStatus) != "offline"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The view can be rebuilt while the fragment lives on. Without clearing, EditTexts from
        // the old view would still be read on submit.
        fields.clear()
        val padding = 16.dpToPx()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        // The form shown follows the status at the moment the view is built. Submit reads the
        // status again, so the two can differ if it changes in between.
        val form = CommonUtil.getForm(if (isBrandOnline) AppStatus.Online else AppStatus.Offline)
        form?.title?.let { layout.addView(TextView(context).apply { text = it }) }
        // Only messages that carry an input-card type become fields. Department cards are skipped
        // because submit chooses the department itself.
        form?.messages.orEmpty().mapNotNull { it.meta?.inputCard?.type?.let { type -> type to it } }
            .filter { (type, _) -> type != Form.Message.Meta.InputCard.Type.Department }
            .forEach { (type, message) ->
                layout.addView(TextView(context).apply { text = message.text })
                val input = EditText(context).apply {
                    inputType = when (type) {
                        Form.Message.Meta.InputCard.Type.Email -> InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                        Form.Message.Meta.InputCard.Type.Phone -> InputType.TYPE_CLASS_PHONE
                        else -> InputType.TYPE_CLASS_TEXT
                    }
                    // Name, email and phone are prefilled from the details saved by an earlier
                    // submit; other types start empty.
                    setText(prefill(type))
                }
                fields[type] = input
                layout.addView(input)
            }
        // Submit refuses an empty question, so a question box is always needed. When the form has
        // no Question card, a box with only a hint is added.
        if (Form.Message.Meta.InputCard.Type.Question !in fields) {
            layout.addView(EditText(context).apply {
                hint = getString(R.string.livechat_message_input_hint)
                fields[Form.Message.Meta.InputCard.Type.Question] = this
            })
        }
        layout.addView(Button(context).apply {
            text = getString(R.string.mobilisten_start_chat)
            setOnClickListener { submit(this) }
        })
        return layout
    }

    private fun prefill(type: Form.Message.Meta.InputCard.Type): String? = when (type) {
        Form.Message.Meta.InputCard.Type.Name -> SalesIQPreferences.getString(PreferenceKey.VisitorName)
        Form.Message.Meta.InputCard.Type.Email -> SalesIQPreferences.getString(PreferenceKey.VisitorEmail)
        Form.Message.Meta.InputCard.Type.Phone -> SalesIQPreferences.getString(PreferenceKey.VisitorPhone)
        else -> null
    }

    private fun submit(button: Button) {
        // An answer of only spaces trims to empty and is refused the same way as a missing one.
        val question = fields[Form.Message.Meta.InputCard.Type.Question]?.text?.toString()?.trim().orEmpty()
        if (question.isEmpty()) {
            MobilistenUtil.showToast(getString(R.string.livechat_messages_form_alert_message))
            return
        }
        // Picks the first department marked online, otherwise the first one listed. For example,
        // [A offline, B online] gives B, and [A offline, C offline] gives A.
        val department = CommonUtil.channel?.departments.orEmpty().let { all -> all.firstOrNull { it.isOnline == true } ?: all.firstOrNull() }
        if (department == null) {
            MobilistenUtil.showToast(getString(R.string.mobilisten_general_failure_error))
            return
        }
        // Only non-blank answers overwrite the saved details, so clearing a field keeps the old
        // value. These saved values are what prefill reads the next time.
        fields[Form.Message.Meta.InputCard.Type.Name]?.text?.toString()?.takeIf { it.isNotBlank() }?.let { SalesIQPreferences.putString(PreferenceKey.VisitorName, it).apply() }
        fields[Form.Message.Meta.InputCard.Type.Email]?.text?.toString()?.takeIf { it.isNotBlank() }?.let { SalesIQPreferences.putString(PreferenceKey.VisitorEmail, it).apply() }
        fields[Form.Message.Meta.InputCard.Type.Phone]?.text?.toString()?.takeIf { it.isNotBlank() }?.let { SalesIQPreferences.putString(PreferenceKey.VisitorPhone, it).apply() }
        // One random UUID identifies both the local chat and its question message.
        val acknowledgementKey = UUID.randomUUID().toString()
        val chat = SalesIQChat(acknowledgementKey, acknowledgementKey, null, LDChatConfig.getServerTime(), SalesIQChat.STATUS_WAITING, SalesIQChat.Type.Chat).apply {
            deptid = department.id
            departmentName = department.displayName
            this.question = question
        }
        // The chat is written locally before the view model is called, so it is stored whatever
        // the request's outcome.
        CursorUtility.syncConversation(chat)
        val questionMessage = Message(
            acknowledgementKey, null, chat.chid, Message.Type.Question, Message.Status.Sending, acknowledgementKey,
            acknowledgementKey, question, "visitor", null, LDChatConfig.getServerTime()
        )
        // This snapshot of the asked types includes a Question box that was added for a form
        // without one.
        val providedFields = fields.keys.toList()
        // Disabled to block a second submit while the request runs; onComplete re-enables it
        // whether or not a chat came back.
        button.isEnabled = false
        val onComplete: (SalesIQChat?) -> Unit = {
            button.isEnabled = true
            if (it != null) activity?.finish()
        }
        // The application context is captured so the error toast does not depend on the fragment
        // still being attached when the callback runs.
        val appContext = requireContext().applicationContext
        val onError: (Int) -> Unit = { resource -> MobilistenUtil.showToast(appContext.getString(resource)) }
        // The status is read again here, not taken from when the form was built.
        if (isBrandOnline) {
            viewModel.initiateNewChat(requireContext(), chat, questionMessage, providedFields, onComplete, onError)
        } else {
            viewModel.leaveAsMissedConversation(requireContext(), chat, questionMessage, providedFields, ConversationType.Chat, onComplete, onError)
        }
    }
}
