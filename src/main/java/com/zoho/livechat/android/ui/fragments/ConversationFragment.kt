/*
 * Shows the visitor's conversations as text rows in a scroll view. While the view is at least
 * STARTED, it collects the store's chat flow, keeps the latest list in chats and rebuilds the
 * rows. onSearch and collapsing the search view change the query and rebuild the rows from the
 * kept list. The chat button opens PreChatFormActivity with this fragment's arguments as extras.
 */
package com.zoho.livechat.android.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.salesiqembed.ktx.dpToPx
import kotlinx.coroutines.launch

/**
 * The visitor's conversations, newest first; the chat button starts a new one through the
 * pre-chat form.
 */
class ConversationFragment : BaseFragment() {

    /**
     * The column inside the scroll view. It is null until onCreateView runs, and render does
     * nothing while it is null.
     */
    private var list: LinearLayout? = null
    private var query: String? = null
    private var chats: List<SalesIQChat> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list = content
        return ScrollView(context).apply { addView(content) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection stops when the view drops below STARTED and restarts on return. As a
        // StateFlow, the flow hands over its current value again on restart.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ConversationsLocalDataSource.getInstance().chatsStateFlow.collect {
                    chats = it
                    render()
                }
            }
        }
    }

    private fun render() {
        val content = list ?: return
        content.removeAllViews()
        // A null or empty query keeps every chat. Otherwise the question must contain the query,
        // ignoring case: "ref" matches "Refund status". A chat with a null question never matches
        // a query.
        val shown = chats.filter { query.isNullOrEmpty() || it.question?.contains(query!!, ignoreCase = true) == true }
        if (shown.isEmpty()) {
            // A placeholder row appears when nothing passes the filter, whether there are no chats
            // or no matches.
            content.addView(row(getString(R.string.mobilisten_no_conversations)))
        }
        // The label falls back from the question to the department name, then to the chat id.
        shown.forEach { chat -> content.addView(row(chat.question ?: chat.departmentName ?: chat.chid)) }
    }

    private fun row(text: String) = TextView(requireContext()).apply {
        this.text = text
        val padding = 16.dpToPx()
        setPadding(padding, padding, padding, padding)
    }

    fun onChatFabClick() {
        // The fragment's arguments, if any, are copied into the intent as extras.
        startActivity(Intent(requireContext(), PreChatFormActivity::class.java).apply { arguments?.let { putExtras(it) } })
    }

    /**
     * Depends on the unfiltered list, so search stays offered while a query shows no matches.
     */
    fun canShowSearch(): Boolean = chats.isNotEmpty()

    fun onSearch(query: String?) {
        this.query = query
        render()
    }

    /**
     * Closing the search clears the query, so every chat is shown again.
     */
    override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
        onSearch(null)
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem?): Boolean = true

    override fun onBackPressed(): Boolean = false

    override fun onNetworkChange(isConnected: Boolean) = Unit
}
