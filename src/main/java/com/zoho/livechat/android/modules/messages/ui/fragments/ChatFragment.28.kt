package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.livechat.android.AppResources
import com.zoho.livechat.android.ScrollToBottomRunnable
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.QueueTimer
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.show
import java.text.DecimalFormat
import java.text.NumberFormat

class ChatFragment : BaseFragment(),
	View.OnClickListener, TextWatcher, MessagesItemClickListener, EndChatTimerListener, View.OnTouchListener,
	MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {

	lateinit var chatViewHolder: ChatViewHolder
	lateinit var chatViewModel: ChatViewModel

	private var isSendButtonEnabled : Boolean? = null
	private var isMicButtonEnabled : Boolean? = null

	private var recordStarted: Boolean = false
	var salesIQChat: SalesIQChat? = null

	var queueTimer: QueueTimer? = null

	private var chatLinearLayoutManager: LinearLayoutManager? = null

	internal fun refreshChatList() {

		if (isNotNull(salesIQChat) && salesIQChat?.canShowQueueLayout() == true) {
			// Read before the banner becomes visible, since showing it shifts the list. The posted
			// runnable scrolls only after that layout pass, using whether the user was at the
			// bottom beforehand.
			val isAtBottom = isUserAtBottom()
			chatViewHolder.queueParent.visibility = View.VISIBLE
			chatViewHolder.queueParent.post(ScrollToBottomRunnable(this, isAtBottom))

			// Three layouts: with neither position nor estimated time, the title is centred and
			// uses its own colour. Without position only, it is start-aligned. Otherwise the
			// position counter is shown.
			if (ConversationsHelper.canShowQueuePosition().not() && ConversationsHelper.getHideEstimatedTimeInQueueLayout()) {
				val view = chatViewHolder.queueTitle
				val params = view.layoutParams as LinearLayout.LayoutParams
				params.gravity = Gravity.CENTER_HORIZONTAL
				view.layoutParams = params
				view.setTextColor(
					chatViewHolder.queueTitle.context.getColorAttribute(
						AppResources.attr.siq_chat_queue_banner_only_title_text_color
					)
				)
				hide(chatViewHolder.queuePositionParent)
			} else if (ConversationsHelper.canShowQueuePosition().not()) {
				val view = chatViewHolder.queueTitle
				val params = view.layoutParams as LinearLayout.LayoutParams
				params.gravity = Gravity.START
				view.layoutParams = params
				view.setTextColor(
					chatViewHolder.queueTitle.context.getColorAttribute(
						AppResources.attr.siq_chat_queuebanner_title_textcolor
					)
				)
				hide(chatViewHolder.queuePositionParent)
			} else {
				val view = chatViewHolder.queueTitle
				val params = view.layoutParams as LinearLayout.LayoutParams
				params.gravity = Gravity.START
				view.layoutParams = params
				view.setTextColor(
					chatViewHolder.queueTitle.context.getColorAttribute(
						AppResources.attr.siq_chat_queuebanner_title_textcolor
					)
				)
				// Pads to at least two digits: 3 shows as "03", 12 as "12" and 123 as "123".
				val decimalFormat: NumberFormat = DecimalFormat("00")
				val queuePosition = decimalFormat.format(LiveChatUtil.getLong(salesIQChat?.queuePosition)).toString()
				chatViewHolder.queuePositionText.text = queuePosition
				show(chatViewHolder.queuePositionParent)
			}
			// The countdown needs start time, end time and position all above zero. Otherwise the
			// banner shown above is hidden again. Any of the three being null throws here.
			if (salesIQChat?.queueStartTime!! > 0 && salesIQChat?.queueEndTime!! > 0 && salesIQChat?.queuePosition!! > 0) {
				// The end value scales with position, e.g. position 3 and queueEndTime 60 give
				// 180.
				val endTime = LiveChatUtil.getInteger(salesIQChat?.queuePosition!! * salesIQChat?.queueEndTime!!)
				handleQueueTimer(salesIQChat?.queueStartTime!!, endTime)
			} else {
				chatViewHolder.queueParent.visibility = View.GONE
				if(isNotNull(queueTimer)){
					queueTimer?.cancel()
				}
			}
		} else {
			chatViewHolder.queueParent.visibility = View.GONE
			if(isNotNull(queueTimer)){
				queueTimer?.cancel()
			}
		}

		// The options menu is rebuilt so it reflects the new queue state.
		activity?.invalidateOptionsMenu()
	}


	fun scrollToFullBottomWithOffset() {
		chatLinearLayoutManager?.s1(0)
	}
	
	internal fun setActionButtonState() {

		if (canShowActionButton()) {
			chatViewHolder.msgEditText.setPadding(
				DeviceConfig.dpToPx(12f),
				chatViewHolder.msgEditText.paddingTop,
				chatViewHolder.msgEditText.paddingEnd,
				chatViewHolder.msgEditText.paddingBottom
			)

			chatViewHolder.actionLayout.layoutParams.width = DeviceConfig.dpToPx(50f)

			val isActionEnabled = canEnableActionButton()
			if (isActionEnabled) {
				chatViewHolder.actionLayout.setOnClickListener(this)
				LiveChatUtil.applySelectableItemBackground(chatViewHolder.actionLayout)
				chatViewHolder.actionButton.alpha = 1.0f
			} else {
				val layout = chatViewHolder.actionLayout
				layout.setOnClickListener(null)
				layout.isClickable = false
				// Clears the selectable background so the disabled button shows no ripple.
				layout.setBackgroundResource(0)
				chatViewHolder.actionButton.alpha = 0.38f
			}

			// Context is null once the fragment is detached, and the tint is then skipped.
			if (isNotNull(context)) {
				val colorValue = if (isActionEnabled) {
					AppResources.attr.siq_chat_input_attachment_iconcolor
				} else {
					AppResources.attr.siq_chat_input_attachment_disabled_icon_color
				}
				chatViewHolder.actionButton.drawable.setColorFilter(ResourceUtil.getColorAttribute(context, colorValue), PorterDuff.Mode.SRC_ATOP)
			}

		}else {
			chatViewHolder.msgEditText.setPadding(
				DeviceConfig.dpToPx(16f),
				chatViewHolder.msgEditText.paddingTop,
				chatViewHolder.msgEditText.paddingEnd,
				chatViewHolder.msgEditText.paddingBottom
			)

			// The width is changed on the existing params, so a layout pass is requested for it to
			// take effect.
			chatViewHolder.actionLayout.layoutParams.width = DeviceConfig.dpToPx(0f)
			chatViewHolder.actionLayout.requestLayout()
			val layout = chatViewHolder.actionLayout
			layout.setOnClickListener(null)
			layout.isClickable = false
			chatViewHolder.actionLayout.setBackgroundResource(0)
		}
	}

	internal fun setSendInputButtonState(forceDisable: Boolean) {

		// While the chat opening request runs and no messages are loaded yet, the buttons are left as they are
		if (isFromStartChatAPI() && chatViewModel.isChatOpeningApiInProgress != false && salesIQChat != null
			&& chatViewModel.messagesStateFlow.value.isNullOrEmpty() && chatViewModel.messagesStateFlow.value?.firstOrNull()?.meta?.isFormMessage != true) {
			return
		}

		// True only on the first call, before either icon flag is set. This forces the listener
		// block below to run even when hasOnClickListeners already matches.
		val isStateChanged = isSendButtonEnabled == null
		val enableSend = canEnableSendButton()
		val enableMic = canEnableMic()
		val showMic = canShowMic()
		if (showMic) {
			isSendButtonEnabled = false

			// The icon is swapped only when the mode changes, so repeated calls do not reset the
			// drawable.
			if (isMicButtonEnabled != true) {
				chatViewHolder.sendButton.setImageResource(AppResources.drawable.ic_microphone)
				isMicButtonEnabled = true
			}
			if (isNotNull(context)) {
				val colorValue =  if (enableMic) {
					AppResources.attr.siq_chat_input_recordiconcolor
				} else {
					AppResources.attr.siq_chat_input_record_disabled_icon_color
				}
				chatViewHolder.sendButton.drawable.setColorFilter(PorterDuffColorFilter(ResourceUtil.getColorAttribute(context, colorValue), PorterDuff.Mode.SRC_ATOP))
			}
		} else {
			isMicButtonEnabled = false

			if (isSendButtonEnabled != true && context != null) {
				chatViewHolder.sendButton.setImageDrawable(LiveChatUtil.changeDrawableColor(context, AppResources.drawable.salesiq_vector_send, ResourceUtil.getColorAttribute(context, AppResources.attr.siq_message_send_button_icon_color)))
			}
			isSendButtonEnabled = true
		}

		// The button is live if the mic is shown and enabled, or if send is enabled. forceDisable
		// overrides both.
		if ((showMic && enableMic && forceDisable.not()) || (enableSend && forceDisable.not())) {
			if (!chatViewHolder.sendLayout.hasOnClickListeners() || isStateChanged) {
				chatViewHolder.sendLayout.setOnClickListener(this)
				chatViewHolder.sendLayout.setOnTouchListener(this)
				LiveChatUtil.applySelectableItemBackground(chatViewHolder.sendLayout)
				chatViewHolder.sendButton.alpha = 1.0f
			}
		} else {
			if (chatViewHolder.sendLayout.hasOnClickListeners() || isStateChanged) {
				// A recording in progress goes to sendAudioRecordingIfValid before the touch
				// listener that drives it is removed.
				if (recordStarted) {
					sendAudioRecordingIfValid()
				}
				val layout =chatViewHolder.sendLayout
				layout.setOnClickListener(null)
				layout.setOnTouchListener(null)
				layout.setBackgroundResource(0)
				chatViewHolder.sendButton.alpha = 0.52f
			}
		}
	}
}
