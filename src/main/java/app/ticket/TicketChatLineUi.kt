package app.ticket

/** One row in the chat thread (admin/support reply or user reply). */
data class TicketChatLineUi(
    val id: String,
    val senderLabel: String,
    val dateText: String,
    val message: String,
    /** True for lines written by support/admin. */
    val isSupport: Boolean,
    val attachmentDisplayName: String?,
    val attachmentDownloadFileName: String?,
)
