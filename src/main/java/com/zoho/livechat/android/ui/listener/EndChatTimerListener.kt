package com.zoho.livechat.android.ui.listener

/** Told each second left before an idle chat ends (in whole seconds), and when it ends. */
interface EndChatTimerListener {
    fun onTick(time: Int)

    fun onFinish()
}
