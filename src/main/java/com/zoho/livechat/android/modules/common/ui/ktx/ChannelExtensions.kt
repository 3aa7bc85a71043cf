package com.zoho.livechat.android.modules.common.ui.ktx

import com.zoho.livechat.android.modules.core.domain.entities.Channel

/**
 * The text shown when a chat could not reach an operator, as the brand set it.
 */
fun Channel?.getChatOfflineResponseMessage(): String? = this?.chat?.offlineResponse

@JvmName("chatOfflineResponseMessageOf")
fun getChatOfflineResponseMessage(channel: Channel?): String? = channel.getChatOfflineResponseMessage()

fun Channel?.getCallOfflineResponseMessage(): String? = this?.callConfigurations?.offlineResponse
