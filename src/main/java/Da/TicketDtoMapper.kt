/*
 * Converts ticket DTOs from the network layer into the app's ticket models, and flattens a JSON
 * object into a string map. Paged results are built by mapping each item with the single-item
 * converters: toPaginatedTickets calls toTicketDetail for each ticket, and toTicketReplies calls
 * toTicketReplyDetail for each reply. Timestamps are copied unchanged into the *Raw fields. The
 * file-list mapping is repeated in both the reply and the ticket converters.
 */
package Da

import app.holds.tickets.TicketDetail
import app.holds.tickets.TicketFile
import app.holds.tickets.TicketRepliesBundle
import app.holds.tickets.TicketRepliesPage
import app.holds.tickets.TicketReply
import app.holds.tickets.TicketsPage
import app.network.UrlResolver
import com.lordavo.app.data.tickets.remote.dto.PaginatedTicketsDataDto
import com.lordavo.app.data.tickets.remote.dto.TicketDetailDto
import com.lordavo.app.data.tickets.remote.dto.TicketRepliesBodyDto
import com.lordavo.app.data.tickets.remote.dto.TicketReplyDetailDto
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * The avatar URL is resolved only when the user has a picture; otherwise it is null. Admins are
 * reduced to their full names, in source order.
 */
fun toTicketReplies(dto: TicketRepliesBodyDto, urlResolver: UrlResolver): TicketRepliesBundle {
    val u = dto.user
    return TicketRepliesBundle(
        userFullName = u.fullName,
        userAvatarUrl = u.picture?.let { urlResolver.resolveUrl(it.name, it.path) },
        admins = dto.admins.map { it.fullName },
        ticketReplies = TicketRepliesPage(
            currentPage = dto.ticketReplies.currentPage,
            replies = dto.ticketReplies.data.map { it.toTicketReplyDetail() },
            lastPage = dto.ticketReplies.lastPage,
            total = dto.ticketReplies.total,
            perPage = dto.ticketReplies.perPage,
            nextPageUrl = dto.ticketReplies.nextPageUrl,
            prevPageUrl = dto.ticketReplies.prevPageUrl,
        ),
    )
}

/**
 * Attachments are copied field by field into TicketFile, so a new file field must also be added
 * here and in toTicketDetail.
 */
fun TicketReplyDetailDto.toTicketReplyDetail() = TicketReply(
    replyId = id,
    adminId = adminId,
    userId = userId,
    ticketId = ticketId,
    message = message,
    userType = userType,
    createdAtRaw = createdAt,
    updatedAtRaw = updatedAt,
    files = files.map { f ->
        TicketFile(
            id = f.id,
            ticketId = f.ticketId,
            ticketReplyId = f.ticketReplyId,
            filename = f.filename,
            originalName = f.originalName,
            filePath = f.filePath,
            createdAtRaw = f.createdAt,
            updatedAtRaw = f.updatedAt,
        )
    },
)

fun toTicketDetail(dto: TicketDetailDto) = TicketDetail(
    ticketId = dto.ticketId,
    adminId = dto.adminId,
    userId = dto.userId,
    ticketStatusId = dto.ticketStatusId,
    subject = dto.subject,
    message = dto.message,
    code = dto.code,
    priority = dto.priority,
    lastReply = dto.lastReply,
    createdAtRaw = dto.createdAt,
    updatedAtRaw = dto.updatedAt,
    files = dto.files.map { f ->
        TicketFile(
            id = f.id,
            ticketId = f.ticketId,
            ticketReplyId = f.ticketReplyId,
            filename = f.filename,
            originalName = f.originalName,
            filePath = f.filePath,
            createdAtRaw = f.createdAt,
            updatedAtRaw = f.updatedAt,
        )
    },
)

/**
 * Unlike TicketRepliesPage, this page carries no next or previous page URLs; only the page numbers
 * and counts are copied.
 */
fun toPaginatedTickets(dto: PaginatedTicketsDataDto) = TicketsPage(
    tickets = dto.tickets.map { toTicketDetail(it) },
    currentPage = dto.currentPage,
    lastPage = dto.lastPage,
    total = dto.total,
    perPage = dto.perPage,
)

/**
 * A LinkedHashMap keeps the keys in the JsonObject's own iteration order. Keys cannot repeat,
 * because the source is already a map.
 */
fun toStringMap(x: JsonObject): LinkedHashMap<String, String> {
    val m = LinkedHashMap<String, String>()
    for ((k, v) in x) {
        // A string primitive gives its bare content, so "abc" maps to abc without quotes. A JSON
        // null has no content and falls back to toString(), giving the text null. Objects and
        // arrays become their JSON text.
        val s = when (v) {
            is JsonPrimitive -> v.contentOrNull ?: v.toString()
            else -> v.toString()
        }
        m[k] = s
    }
    return m
}
