/*
 * Stand-in for the support-ticket part of the app's REST API (which cannot be had here): each
 * user's tickets kept in memory with their subject, message, priority, status and attached files,
 * the replies of the user and of support (replyAsSupport plays an agent), status changes (closing
 * a ticket), the statuses and priorities the forms offer, and the download of an attached file.
 * The app sends tickets and replies as multipart forms, which this file reads.
 */
package com.lordavo.standin

import com.sun.net.httpserver.HttpExchange
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

class TicketRoutes : ApiStandInServer.Routes {

    class File(val id: Int, val ticketId: Int, val replyId: Int?, val filename: String, val originalName: String, val bytes: ByteArray)

    class Reply(val id: Int, val ticket: Ticket, val userId: Int?, val adminId: Int?, val message: String, val createdAt: String) {
        val files = CopyOnWriteArrayList<File>()
    }

    class Ticket(val id: Int, val user: ApiStandInServer.User, val subject: String, val message: String, val priority: String,
                 @Volatile var statusId: Int, val createdAt: String) {
        val files = CopyOnWriteArrayList<File>()
        val replies = CopyOnWriteArrayList<Reply>()
        @Volatile var updatedAt = createdAt
    }

    /** Statuses by id: what GET tickets/status lists; CLOSED_STATUS closes a ticket. */
    val statuses = linkedMapOf(1 to "Open", 2 to "In Progress", 3 to "Hold", CLOSED_STATUS to "Closed")
    val priorities = linkedMapOf("1" to "Low", "2" to "Medium", "3" to "High")
    val tickets = CopyOnWriteArrayList<Ticket>()
    private val ids = AtomicInteger(300)

    /** A support agent's reply to the ticket, which the user's chat then shows. */
    fun replyAsSupport(ticket: Ticket, message: String): Reply =
        Reply(ids.incrementAndGet(), ticket, null, 1, message, now()).also { ticket.replies.add(it); ticket.updatedAt = it.createdAt }

    override fun route(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>? {
        if (path != "tickets" && !path.startsWith("tickets/")) return null
        val user = api.session(exchange).user
        return when {
            method == "GET" && path == "tickets" -> list(api, user, api.query(exchange))
            method == "GET" && path == "tickets/status" -> api.ok(JSONArray(statuses.map { (id, name) ->
                JSONObject().put("id", id).put("name", name).put("color", if (id == CLOSED_STATUS) "#9E9E9E" else "#2E7D32").put("is_default", if (id == 1) 1 else 0)
            }))
            method == "GET" && path == "tickets/priority" -> api.ok(JSONObject(priorities as Map<*, *>))
            method == "GET" && path.startsWith("tickets/get-ticket/") -> api.ok(ticketJson(find(user, path.substringAfterLast('/').toIntOrNull())))
            method == "POST" && path == "tickets/add" -> add(api, user, multipart(exchange))
            method == "POST" && path == "tickets/change_status" -> {
                val form = multipart(exchange)
                val ticket = find(user, form.text("ticket_id").toIntOrNull())
                val statusId = form.text("status_id").toIntOrNull()?.takeIf { it in statuses } ?: throw ApiStandInServer.ApiError(422, "The selected status is invalid.")
                ticket.statusId = statusId
                ticket.updatedAt = now()
                api.ok(ticketJson(ticket), "Ticket status changed.")
            }
            method == "GET" && path == "tickets/reply" -> replies(api, user, api.query(exchange))
            method == "POST" && path == "tickets/reply_store" -> {
                val form = multipart(exchange)
                val ticket = find(user, form.text("ticket_id").toIntOrNull())
                if (ticket.statusId == CLOSED_STATUS) throw ApiStandInServer.ApiError(422, "This ticket is closed.")
                val message = form.text("message").trim()
                if (message.isEmpty() && form.files.isEmpty()) throw ApiStandInServer.ApiError(422, "The message field is required.")
                val reply = Reply(ids.incrementAndGet(), ticket, user.id, null, message, now())
                form.files.forEach { reply.files.add(File(ids.incrementAndGet(), ticket.id, reply.id, "${ids.incrementAndGet()}_${it.first}", it.first, it.second)) }
                ticket.replies.add(reply)
                ticket.updatedAt = reply.createdAt
                api.ok(replyJson(reply), "Reply sent.")
            }
            method == "GET" && path.startsWith("tickets/download/") -> {
                val name = path.removePrefix("tickets/download/")
                val file = tickets.filter { it.user == user }.flatMap { it.files + it.replies.flatMap { r -> r.files } }
                    .firstOrNull { it.filename == name } ?: throw ApiStandInServer.ApiError(404, "File not found.")
                exchange.responseHeaders.add("Content-Type", "application/octet-stream")
                exchange.sendResponseHeaders(200, file.bytes.size.toLong())
                exchange.responseBody.use { it.write(file.bytes) }
                200 to JSONObject()
            }
            else -> null
        }
    }

    private fun add(api: ApiStandInServer, user: ApiStandInServer.User, form: Form): Pair<Int, JSONObject> {
        val subject = form.text("subject").trim()
        val message = form.text("message").trim()
        val errors = JSONObject()
        if (subject.isEmpty()) errors.put("subject", "The subject field is required.")
        if (message.isEmpty()) errors.put("message", "The message field is required.")
        if (errors.length() > 0) throw ApiStandInServer.ApiError(422, errors.getString(errors.keys().next()), errors)
        val priority = form.text("priority").takeIf { it in priorities } ?: priorities.keys.first()
        val ticket = Ticket(ids.incrementAndGet(), user, subject, message, priority, 1, now())
        form.files.forEach { ticket.files.add(File(ids.incrementAndGet(), ticket.id, null, "${ids.incrementAndGet()}_${it.first}", it.first, it.second)) }
        tickets.add(ticket)
        return api.ok(ticketJson(ticket), "Ticket created.")
    }

    private fun list(api: ApiStandInServer, user: ApiStandInServer.User, query: Map<String, String>): Pair<Int, JSONObject> {
        val statusId = query["status_id"]?.toIntOrNull()
        val mine = tickets.filter { it.user == user && (statusId == null || it.statusId == statusId) }.sortedByDescending { it.id }
        val perPage = query["per_page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return api.ok(JSONObject().put("tickets", JSONArray(mine.drop((page - 1) * perPage).take(perPage).map { ticketJson(it) }))
            .put("current_page", page).put("last_page", maxOf(1, (mine.size + perPage - 1) / perPage)).put("total", mine.size).put("per_page", perPage))
    }

    private fun replies(api: ApiStandInServer, user: ApiStandInServer.User, query: Map<String, String>): Pair<Int, JSONObject> {
        val ticket = find(user, query["id"]?.toIntOrNull())
        val perPage = query["per_page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val all = ticket.replies.sortedByDescending { it.id }
        val lastPage = maxOf(1, (all.size + perPage - 1) / perPage)
        val pageJson = JSONObject().put("current_page", page).put("data", JSONArray(all.drop((page - 1) * perPage).take(perPage).map { replyJson(it) }))
            .put("last_page", lastPage).put("total", all.size).put("per_page", perPage)
            .put("next_page_url", if (page < lastPage) "tickets/reply?id=${ticket.id}&page=${page + 1}" else JSONObject.NULL)
            .put("prev_page_url", if (page > 1) "tickets/reply?id=${ticket.id}&page=${page - 1}" else JSONObject.NULL)
        val userJson = JSONObject().put("id", user.id).put("full_name", "${user.firstName} ${user.lastName}")
        val admins = JSONArray().put(JSONObject().put("id", 1).put("full_name", "Support"))
        return api.ok(JSONObject().put("user", userJson).put("admins", admins).put("ticket_replies", pageJson))
    }

    private fun find(user: ApiStandInServer.User, id: Int?): Ticket =
        tickets.firstOrNull { it.id == id && it.user == user } ?: throw ApiStandInServer.ApiError(404, "Ticket not found.")

    private fun fileJson(file: File) = JSONObject().put("id", file.id).put("ticket_id", file.ticketId)
        .put("ticket_reply_id", file.replyId ?: JSONObject.NULL).put("filename", file.filename)
        .put("original_name", file.originalName).put("file_path", "tickets/download/${file.filename}")

    private fun ticketJson(ticket: Ticket) = JSONObject().put("ticket_id", ticket.id).put("admin_id", JSONObject.NULL)
        .put("user_id", ticket.user.id).put("ticket_status_id", ticket.statusId).put("subject", ticket.subject)
        .put("message", ticket.message).put("code", "T-${ticket.id}").put("priority", ticket.priority)
        .put("last_reply", ticket.replies.lastOrNull()?.createdAt ?: JSONObject.NULL)
        .put("created_at", ticket.createdAt).put("updated_at", ticket.updatedAt)
        .put("files", JSONArray(ticket.files.map { fileJson(it) }))

    private fun replyJson(reply: Reply) = JSONObject().put("id", reply.id).put("admin_id", reply.adminId ?: JSONObject.NULL)
        .put("user_id", reply.userId ?: reply.ticket.user.id).put("ticket_id", reply.ticket.id).put("message", reply.message)
        .put("user_type", if (reply.adminId != null) "admin" else "user").put("created_at", reply.createdAt)
        .put("updated_at", reply.createdAt).put("files", JSONArray(reply.files.map { fileJson(it) }))

    private fun now() = Instant.ofEpochMilli(System.currentTimeMillis()).toString()

    /** The text fields and the files (name, bytes) of a multipart/form-data body. */
    class Form(val fields: Map<String, String>, val files: List<Pair<String, ByteArray>>) {
        fun text(name: String) = fields[name].orEmpty()
    }

    private fun multipart(exchange: HttpExchange): Form {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        val body = exchange.requestBody.readBytes()
        if (boundary.isNullOrEmpty()) return Form(emptyMap(), emptyList())
        val text = String(body, Charsets.ISO_8859_1)
        val fields = HashMap<String, String>()
        val files = ArrayList<Pair<String, ByteArray>>()
        for (part in text.split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: continue
            val headers = part.substring(0, headerEnd)
            val content = part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
            val filename = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (filename != null) files.add(filename to content) else fields[name] = String(content, Charsets.UTF_8)
        }
        return Form(fields, files)
    }

    companion object {
        const val CLOSED_STATUS = 4
    }
}
