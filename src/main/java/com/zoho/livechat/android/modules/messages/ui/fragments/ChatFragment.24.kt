package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.constants.SystemUtil
import com.zoho.livechat.android.models.SalesIQAttachmentDialog
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.adapters.AttachmentDialogAdapter
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.CustomTypefaceSpan
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.changeDrawableColor
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Chat screen fragment. It builds the toolbar menu from the current chat's state and routes
 * attachment and send taps from the chat view holder's views.
 */
class ChatFragment: BaseFragment(), View.OnClickListener, TextWatcher, MessagesItemClickListener,
    EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener, QueueTimerListener,
    ChatWaitingTimerListener {
    private var actionBar: ActionBar? = null
    private var currentSuggestionsLayout: View? = null
    private var lastMessage: Message? = null
    private var botTriggerWaitingJob: Job? = null
    private lateinit var chatViewHolder: ChatViewHolder
    lateinit var chatViewModel: ChatViewModel
    private var currentConversationId: String? = null
    private var fileShareAlertDialog: AlertDialog? = null
    private var salesIQChat: SalesIQChat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for the keyboard to be shown and the window resized around it, so the message input
        // is not covered.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is rebuilt from scratch on each call, so items added earlier are not
        // duplicated.
        menu.clear()
        try {
            val font = DeviceConfig.getRegularFont()
            val customTypefaceSpan = CustomTypefaceSpan(font)
            // A null chat never gets End Chat, because the visitorid check fails even though every
            // status comparison against null passes.
            if (ConversationsHelper.canShowEndChat() &&
                (salesIQChat?.status != 7 &&
                        salesIQChat?.status != 6 &&
                        salesIQChat?.status != 4 &&
                        salesIQChat?.status != 3 &&
                        salesIQChat?.visitorid != null &&
                        (if (salesIQChat?.canShowQueue() == true) {
                            // Queue, bot and agent chats each use their own End Chat setting. The
                            // queue check is made first.
                            ConversationsHelper.canShowEndChatWhenInQueue()
                        } else if (salesIQChat?.isBotAttender == true) {
                            ConversationsHelper.canShowEndChatWithBot()
                        } else {
                            // Status 1 shows End Chat even when the agent setting is off.
                            salesIQChat?.status == 1 ||
                                    ConversationsHelper.canShowEndChatWithAgent()
                        }))
            ) {
                val endChatSpannableString =
                    SpannableString(context?.getString(R.string.mobilisten_chat_menu_option_end))
                endChatSpannableString.setSpan(
                    customTypefaceSpan,
                    0,
                    endChatSpannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Item id 2 is End Chat. Id 1 is the email transcript and id 3 is the call.
                menu.add(0, 2, 0, endChatSpannableString)
            } else if (salesIQChat.isNotNull() &&
                (salesIQChat?.status == 4 || salesIQChat?.status == 3) &&
                !TextUtils.isEmpty(salesIQChat?.visitorid)
            ) {
                if (LiveChatUtil.isEmailTranscriptOptionEnabled()) {
                    if (LiveChatUtil.showEmailTranscript()) {
                        // A visitor email must already be stored. Without one the transcript item
                        // is skipped.
                        if (SalesIQPreferences.getString(
                                PreferenceKey.VisitorEmail,
                                null
                            ).isNotNullAndEmpty()
                        ) {
                            val emailTranscriptSpannableString = SpannableString(
                                context?.getString(
                                    R.string.livechat_messages_email_title
                                )
                            )
                            emailTranscriptSpannableString.setSpan(
                                customTypefaceSpan,
                                0,
                                emailTranscriptSpannableString.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            menu.add(0, 1, 0, emailTranscriptSpannableString)
                        }
                    }
                }
            }
            // isBotAttender == false rejects a null chat as well as a bot attender. Call is
            // offered only at status 2.
            if (ZSIQAVCallHelper.isCallsEnabled() && ConversationsHelper.canShowCall() &&
                salesIQChat?.isCallEnabledForAttender == true &&
                salesIQChat?.isBotAttender == false &&
                salesIQChat?.status == 2
            ) {
                val callSpannableString =
                    SpannableString(getString(R.string.siq_call_text_tooltip))
                callSpannableString.setSpan(
                    customTypefaceSpan,
                    0,
                    callSpannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Order 1 places the call after the order-0 items. SHOW_AS_ACTION_ALWAYS keeps it
                // in the toolbar.
                menu.add(0, 3, 1, callSpannableString).apply {
                    // The icon tint and the enabled state both follow isCallActionEnabled(), so
                    // they always agree.
                    icon = requireContext().changeDrawableColor(
                        R.drawable.phone_icon_outlined,
                        requireContext().getColorAttribute(
                            R.attr.siq_toolbar_iconcolor, if (isCallActionEnabled()) 100f else 38f
                        )
                    )
                    isEnabled = isCallActionEnabled()
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
            }
            if (context.isNotNull() && actionBar != null) {
                actionBar!!.setBackgroundDrawable(
                    ColorDrawable(
                        ResourceUtil.getColorAttribute(
                            context,
                            R.attr.siq_toolbar_backgroundcolor
                        )
                    )
                )
            }
            setTitle()
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onClick(v: View) {
        // Views are matched by identity against the view holder's own views.
        if (v === chatViewHolder.actionLayout) {
            if (LiveChatUtil.isFileSharingEnabled()) {
                val chatShareAlertDialog: AlertDialog?
                val attachmentDialogAdapter = AttachmentDialogAdapter()
                // With no activity the builder is null, and no dialog is shown.
                val fileShareAlertDialogBuilder = activity?.let {
                    MobilistenAlertDialog.getAlertDialogBuilder(
                        it
                    )
                }
                // The screenshot option is left out while SystemUtil.istakescreenshot is set.
                if (LiveChatUtil.canShowScreenshotOption() && !SystemUtil.istakescreenshot) {
                    attachmentDialogAdapter.add(
                        SalesIQAttachmentDialog(
                            getString(R.string.livechat_messages_option_takescreenshot),
                            R.drawable.salesiq_vector_screenshot
                        )
                    )
                }
                if (ConversationsHelper.isPhotoCapturingAllowed() || ConversationsHelper.isVideoRecordingAllowed()) {
                    attachmentDialogAdapter.add(
                        SalesIQAttachmentDialog(
                            getString(R.string.siq_mobilisten_message_option_camera),
                            R.drawable.salesiq_vector_camera
                        )
                    )
                }
                if (ConversationsHelper.isGalleryAllowed()) {

                    attachmentDialogAdapter.add(
                        SalesIQAttachmentDialog(
                            getString(R.string.siq_mobilisten_message_option_gallery),
                            R.drawable.salesiq_vector_image
                        )
                    )
                }
                if (LiveChatUtil.showFileShare()) {
                    attachmentDialogAdapter.add(
                        SalesIQAttachmentDialog(
                            getString(R.string.livechat_messages_option_sharefile),
                            R.drawable.ic_salesiq_file_filled
                        )
                    )
                }
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                val attachmentOptions = RecyclerView(requireContext(), null).apply {
                    layoutParams = FrameLayout.LayoutParams(-1, -2)
                    layoutManager = LinearLayoutManager(this@ChatFragment.context)
                    adapter = attachmentDialogAdapter
                }
                fileShareAlertDialogBuilder?.setView(attachmentOptions)
                // The adapter only holds options added above, so a position refers to this
                // filtered list.
                attachmentDialogAdapter.setDialogClickListener { position ->
                    onAttachmentOptionClicked(attachmentDialogAdapter, this, position)
                }
                chatShareAlertDialog = fileShareAlertDialogBuilder?.create()
                // A new dialog is built on every tap. The field keeps the latest one.
                fileShareAlertDialog = chatShareAlertDialog
                chatShareAlertDialog?.show()
            }
        } else if (v === chatViewHolder.sendLayout) {
            // While the bot trigger wait is still running and a last message exists, the triggered
            // chat is handled as well as the send below.
            if (botTriggerWaitingJob?.isActive == true && lastMessage != null) {
                lifecycleScope.launch {
                    onTriggeredChatReceived(currentConversationId)
                }
            }
            val enteredTextMessage =
                chatViewHolder.msgEditText.text.toString().trim { it <= ' ' }
            if (enteredTextMessage.isNotEmpty()) {
                lifecycleScope.launch {
                    // The form path is taken when a form context has started, or when the pre-chat
                    // form API is on and not all form messages for this department have arrived.
                    if (LiveChatUtil.isFormContextStarted() || (BrandHelper.isPreChatFormApiEnabled(
                            BrandComponent.Chat
                        ) && chatViewModel.isAllFormMessagesReceived(salesIQChat?.deptid).not())
                    ) {
                        if (LiveChatUtil.requireChatGDPRConsent()) {
                            // The message is sent only from the consent callback. Consent is
                            // recorded and the conversation synced before sending.
                            askGdprConsentPopUp(enteredTextMessage) { _, _ ->
                                currentSuggestionsLayout.hide()
                                setChatConsentAcceptedAndSyncConversation()
                                handleSendButtonClick(enteredTextMessage)
                            }
                        } else {
                            handleSendButtonClick(enteredTextMessage)
                        }
                    } else {
                        // Otherwise the message goes out without any form or consent step.
                        handleSendButtonClickNoForm(enteredTextMessage)
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyLocale()
        // Posted rather than run directly, so it runs after the recycler view has handled the
        // configuration change.
        chatViewHolder.getChatRecyclerView().post(ChatRecyclerViewRunnable(1, this))
    }

}
