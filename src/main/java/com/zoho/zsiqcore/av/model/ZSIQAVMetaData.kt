package com.zoho.zsiqcore.av.model

/**
 * Who and what a call is about, as handed to the AV library: the name and picture shown on the
 * call screen, the call's ids and how long it rings.
 */
data class ZSIQAVMetaData(
    val name: String,
    val mediaId: String? = null,
    val conversationId: String? = null,
    val location: String? = null,
    val profileImage: Any? = null,
    val userEmail: String? = null,
    val isDirectCall: Boolean = false,
    val isTransferCall: Boolean = false,
    val ringingTimerConfig: RingingTimerConfig = RingingTimerConfig()
)
