package com.zoho.livechat.android.models

/**
 * A conversation as kept on the device. status: 1 waiting, 2 connected, 3 missed, 4 closed,
 * 5 waiting for its conversation to start (the visitor's question is in), 6 triggered, 7 proactive.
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

    /** The chat's id on the realtime channel (wmsChatId), the visit it came from and its local row id. */
    var rchatid: String?
        get() = wmsChatId
        set(value) {
            wmsChatId = value
        }
    var visitid: String? = null
    var pkid: String? = null

    /** The attender's picture key. */
    var attenderImgkey: String? = null

    /** When the visitor entered the queue (millis) and the estimated seconds per place in it. */
    var queueStartTime: Long = 0L
    var queueEndTime: Long = 0L

    /** Whether the oldest messages were read from the server. */
    var topSyncCompleted: Boolean = false
    var extras: Extras? = null

    /** When the end-chat timer started (millis) and how long it runs (seconds); 0 when none. */
    var timerStartTime: Long = 0L
    var timerEndTime: Int = 0

    /** The time of the chat's last message. */
    var lastmsgtime: Long = 0L

    /** Whether the operator attending this chat takes calls. */
    var isCallEnabledForAttender: Boolean = false

    /**
     * The queue banner shows only for a waiting chat that has a known place in the queue.
     */
    fun canShowQueue(): Boolean = status == STATUS_WAITING && queuePosition > 0

    val isOpen: Boolean
        get() = status != STATUS_MISSED && status != STATUS_CLOSED

    class Extras(var attributes: Attributes?, val call: Call? = null) {
        class Attributes(
            val name: String? = null,
            val additionalInfo: String? = null,
            var displayPicture: String? = null,
            val customSecretFields: Map<String, String>? = null
        )

        /** What the call screen of this conversation shows. */
        class Call(val name: String?, val additionalInfo: String?, val displayPicture: String?)
    }

    companion object {
        const val STATUS_WAITING = 1
        const val STATUS_CONNECTED = 2
        const val STATUS_MISSED = 3
        const val STATUS_CLOSED = 4
        const val STATUS_STARTING = 5
        const val STATUS_TRIGGERED = 6
        const val STATUS_PROACTIVE = 7
    }
}
