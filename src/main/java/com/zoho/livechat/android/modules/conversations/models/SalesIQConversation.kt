/*
 * Models a conversation as one of two closed kinds, a text chat or a call, behind a sealed base
 * that declares the fields both share. Chat adds a bot-attender flag, an unread count and the last
 * message, and each kind has its own Status enum. Either kind may carry a Media record. Each
 * class's toString renders the object as JSON through the Gson instance from JsonParsingModule.
 */
package com.zoho.livechat.android.modules.conversations.models

import androidx.annotation.Keep

import com.zoho.livechat.android.modules.common.JsonParsingModule

/**
 * Being sealed, Chat and Call are the only subclasses, so a `when` over a SalesIQConversation can
 * be exhaustive without an else branch.
 */
sealed class SalesIQConversation {

    /**
     * Shared members let callers holding the base type read them without a type check;
     * queuePosition is the only non-nullable one.
     */
    abstract val id: String?
    abstract val customConversationId: String?
    abstract val question: String?
    abstract val attenderId: String?
    abstract val attenderName: String?
    abstract val attenderEmail: String?
    abstract val departmentName: String?
    abstract val feedback: String?
    abstract val rating: String?
    abstract val queuePosition: Int
    /**
     * Present on both Chat and Call, so media details can be read from the base type.
     */
    abstract val media: Media?

    class Chat(
        override val id: String?,
        override val customConversationId: String?,
        override val question: String?,
        override val attenderId: String?,
        override val attenderName: String?,
        override val attenderEmail: String?,
        override val departmentName: String?,
        val isBotAttender: Boolean,
        val status: Status?,
        override val feedback: String?,
        override val rating: String?,
        val unreadCount: Int,
        override val queuePosition: Int,
        val lastSalesIQMessage: SalesIQMessage?,
        override val media: Media?,
    ) : SalesIQConversation() {
        // runCatching catches any exception thrown during serialization; getOrNull turns it into
        // null and the elvis falls back to the default Object text.
        override fun toString(): String =
            runCatching { JsonParsingModule.getGson().toJson(this) }.getOrNull() ?: super.toString()

        // A plain class, not a data class, so two instances compare by identity rather than by
        // field values.
        class SalesIQMessage(
            val sender: String?, val text: String?, val type: String?, val senderId: String?,
            val time: Long?, val isRead: Boolean, val sentByVisitor: Boolean, val file: SalesIQFile?,
            val status: Status?,
        ) {

            // Same JSON-with-fallback rendering as Chat, applied to a single message.
            override fun toString(): String =
                runCatching { JsonParsingModule.getGson().toJson(this) }.getOrNull() ?: super.toString()

            // As a data class, equality, hashCode and toString follow the four fields.
            data class SalesIQFile(
                val name: String?,
                val contentType: String?,
                val comment: String?,
                val size: Long?
            )

            // Delivery state of one message, separate from the conversation's Status.
            enum class Status {
                Sending,
                Uploading,
                Sent,
                Failure,
            }
        }

        // Six states; TRIGGERED and PROACTIVE have no counterpart in Call.Status.
        enum class Status {
            WAITING,
            CONNECTED,
            MISSED,
            CLOSED,
            TRIGGERED,
            PROACTIVE
        }
    }

    class Call(
        override val id: String?,
        override val customConversationId: String?,
        override val question: String?,
        override val attenderId: String?,
        override val attenderName: String?,
        override val attenderEmail: String?,
        override val departmentName: String?,
        val status: Status?,
        override val feedback: String?,
        override val rating: String?,
        override val queuePosition: Int,
        override val media: Media?,
    ) : SalesIQConversation() {

        /**
         * Returns the Gson JSON directly, with no runCatching fallback around it.
         */
        override fun toString(): String = JsonParsingModule.getGson().toJson(this)

        /**
         * Four states, a subset of the Chat.Status names.
         */
        enum class Status { WAITING, CONNECTED, MISSED, CLOSED }
    }

    @Keep
    data class Media(
        val id: String?,
        val endTime: Long?,
        val initiatedBy: UserType?,
        val pickupTime: Long?,
        val connectedTime: Long?,
        val status: Status?,
        val endedBy: UserType?,
        val type: String?,
        val createdTime: Long?,
    ) {

        /**
         * Records which party started or ended the media session.
         */
        enum class UserType {
            VISITOR, OPERATOR
        }

        /**
         * Lifecycle states of the media session, independent of the conversation's own status.
         */
        enum class Status { ENDED, MISSED, CANCELLED, CONNECTED, INVITED, INITIATED, ACCEPTED }
    }
}
