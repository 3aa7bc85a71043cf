package com.zoho.livechat.android.modules.common.domain.entities

/**
 * A debug event worth keeping in the app logs.
 */
sealed class DebugInfoData(val message: String) {
    class BotTriggerWaitingTimedOut(data: Map<String, String?>) : DebugInfoData("Bot trigger waiting timed out: $data")
}
