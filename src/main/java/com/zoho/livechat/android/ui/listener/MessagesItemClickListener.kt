package com.zoho.livechat.android.ui.listener

import com.zoho.livechat.android.modules.messages.domain.entities.Message

interface MessagesItemClickListener {
    fun onBotCardImageClick(message: Message?)

    fun onBotFileUploadCardClick(message: Message)
}
