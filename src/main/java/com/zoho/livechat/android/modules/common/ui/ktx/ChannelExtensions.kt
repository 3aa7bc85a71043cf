package com.zoho.livechat.android.modules.common.ui.ktx

import com.zoho.livechat.android.modules.core.domain.entities.Channel

/**
 * The text shown when a chat could not reach an operator, as the brand set it.
 */
fun Channel?.getChatOfflineResponseMessage(): String? = this?.chat?.offlineResponse

@JvmName("chatOfflineResponseMessageOf")
fun getChatOfflineResponseMessage(channel: Channel?): String? = channel.getChatOfflineResponseMessage()

fun Channel?.getCallOfflineResponseMessage(): String? = this?.callConfigurations?.offlineResponse

/**
 * Where the brand's sound of the given type is served from, if it has one.
 */
fun Channel?.getMediaUrl(soundType: Channel.CDN.SoundType): String? = this?.cdn?.sounds?.get(soundType)
