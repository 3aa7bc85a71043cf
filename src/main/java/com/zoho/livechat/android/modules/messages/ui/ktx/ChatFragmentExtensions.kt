/*
 * Inflates a standalone view that lists the message actions as vertical rows, for the caller to
 * place on screen.
 */
package com.zoho.livechat.android.modules.messages.ui.ktx

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.livechat.android.databinding.MobilistenMessageActionsListBinding
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message

fun getMessageActionsListView(
    context: Context,
    salesIQChat: SalesIQChat,
    message: Message
): View {

    // Inflated without a parent, so the root has no layout params until the caller attaches it.
    val binding = MobilistenMessageActionsListBinding.inflate(
        LayoutInflater.from(context)
    )

    // A new adapter is made on each call, and ActionsAdapter alone decides which rows appear and
    // in what order.
    val adapter = ActionsAdapter()
    // LinearLayoutManager defaults to vertical, so the actions stack from top to bottom.
    binding.mobilistenMessageActionsRecyclerView.layoutManager = LinearLayoutManager(context)
    binding.mobilistenMessageActionsRecyclerView.adapter = adapter

    return binding.root
}
