package com.zoho.livechat.android.models

/**
 * A conversation as kept on the device. status: 1 waiting, 2 connected, 3 missed, 4 closed,
 * 5 triggered, 6 proactive.
 */
class SalesIQChat(
    var convID: String,
    var chid: String,
    var visitorid: String?,
    var time: Long,
    var status: Int,
    var type: Type
) {
    enum class Type { Chat, Call }

    var deptid: String? = null
    var departmentName: String? = null
    var question: String? = null
    var attenderName: String? = null
    var attenderEmail: String? = null
    var attenderid: String? = null
    var isBotAttender: Boolean = false
    var isTriggeredChat: Boolean? = null
    var wmsChatId: String? = null
    var unreadCount: Int = 0
    var waitingTimerStartTime: Long = 0L
    var queuePosition: Int = -1
    var draft: String? = null
    var extras: Extras? = null

    /**
     * The queue banner shows only for a waiting chat that has a known place in the queue.
     */
    fun canShowQueue(): Boolean = status == STATUS_WAITING && queuePosition > 0

    val isOpen: Boolean
        get() = status != STATUS_MISSED && status != STATUS_CLOSED

    class Extras(val attributes: Attributes?) {
        class Attributes(
            val name: String?,
            val additionalInfo: String?,
            val displayPicture: String?,
            val customSecretFields: Map<String, String>?
        )
    }

    companion object {
        const val STATUS_WAITING = 1
        const val STATUS_CONNECTED = 2
        const val STATUS_MISSED = 3
        const val STATUS_CLOSED = 4
        const val STATUS_TRIGGERED = 5
        const val STATUS_PROACTIVE = 6
    }
}
