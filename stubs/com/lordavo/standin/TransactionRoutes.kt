/*
 * Part of the API stand-in (ApiStandInServer): the transaction history (GET transactions with its
 * filters and pages, transactions/metadata, transactions/by-id/{id}) answered from the server's
 * `transactions`, which other flows add to with addTransaction; the users' notifications
 * (notifications/latest, only-modal, mark-as-read/{id}), which addNotification adds, and the
 * push tokens devices register and remove (device-tokens/register|remove).
 */
package com.lordavo.standin

import com.lordavo.standin.ApiStandInServer.ApiError
import com.lordavo.standin.ApiStandInServer.Transaction
import com.lordavo.standin.ApiStandInServer.User
import com.sun.net.httpserver.HttpExchange
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

class TransactionRoutes : ApiStandInServer.Routes {

    /** A notification of a user; read turns true when the app marks it read. */
    class Notification(val id: Int, val user: User, val type: String, val title: String, val message: String,
                       val linkTitle: String?, val linkUrl: String?, val modal: Boolean, val createdAt: Long) {
        @Volatile var read = false
    }

    val notifications = CopyOnWriteArrayList<Notification>()
    /** The push tokens registered, with their user. */
    val deviceTokens = ConcurrentHashMap<String, User>()
    private val notificationIds = AtomicInteger(700)

    /** The kinds of transaction the history names (key to label); a transaction's type is a key or a label. */
    val types = linkedMapOf("1" to "Deposit", "2" to "Withdraw", "3" to "Buy", "4" to "Sell", "5" to "Send",
        "6" to "Receive", "7" to "Exchange", "8" to "Payment Request", "31" to "Savings")
    val statuses = linkedMapOf("pending" to "Pending", "completed" to "Completed", "failed" to "Failed", "canceled" to "Canceled")

    fun addNotification(api: ApiStandInServer, user: User, type: String, title: String, message: String,
                        linkTitle: String? = null, linkUrl: String? = null, modal: Boolean = false): Notification =
        Notification(notificationIds.incrementAndGet(), user, type, title, message, linkTitle, linkUrl, modal, api.clock())
            .also { notifications.add(it) }

    override fun route(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>? =
        when {
            method == "GET" && path == "transactions/metadata" -> 200 to JSONObject().put("status", true).put("data", JSONObject()
                .put("statuses", JSONObject(statuses as Map<*, *>)).put("type", JSONObject(types as Map<*, *>))
                .put("payment_methods", JSONObject()).put("icons", JSONObject()).put("payment_method_icons", JSONObject()))
            method == "GET" && path == "transactions" -> list(api, api.session(exchange).user, api.query(exchange))
            method == "GET" && path.startsWith("transactions/by-id/") -> {
                val user = api.session(exchange).user
                val id = path.substringAfterLast('/').toIntOrNull()
                val transaction = api.transactions.firstOrNull { it.id == id && it.user == user } ?: throw ApiError(404, "Transaction not found.")
                200 to JSONObject().put("status", true).put("data", transactionJson(api, transaction))
            }
            method == "GET" && (path == "notifications/latest" || path == "notifications/latest/only-modal") -> {
                val user = api.session(exchange).user
                api.ok(JSONArray(notifications.filter { it.user == user && (it.modal || !path.endsWith("only-modal")) }
                    .sortedByDescending { it.id }.map { notificationJson(it) }))
            }
            method == "POST" && path.startsWith("notifications/mark-as-read/") -> {
                val user = api.session(exchange).user
                val id = path.substringAfterLast('/').toIntOrNull()
                val notification = notifications.firstOrNull { it.id == id && it.user == user } ?: throw ApiError(404, "Notification not found.")
                notification.read = true
                api.ok(null, "Notification marked as read.")
            }
            method == "POST" && (path == "device-tokens/register" || path == "device-tokens/remove") -> {
                val user = api.session(exchange).user
                val token = api.body(exchange).optString("token")
                if (token.isBlank()) throw ApiError(422, "The token field is required.", JSONObject().put("token", JSONArray().put("The token field is required.")))
                if (path.endsWith("register")) deviceTokens[token] = user else deviceTokens.remove(token)
                api.ok(null)
            }
            else -> null
        }

    /** One page of the user's transactions, newest first, that pass the filters the query names. */
    private fun list(api: ApiStandInServer, user: User, query: Map<String, String>): Pair<Int, JSONObject> {
        val from = query["filter[date_from]"]?.takeIf { it.isNotBlank() }
        val to = query["filter[date_to]"]?.takeIf { it.isNotBlank() }
        val currency = query["filter[currency]"]?.takeIf { it.isNotBlank() }
        val status = query["filter[status]"]?.takeIf { it.isNotBlank() }
        val type = query["filter[type]"]?.takeIf { it.isNotBlank() }
        val matching = api.transactions.filter { it.user == user }
            .filter { status == null || it.status.equals(status, ignoreCase = true) }
            .filter { type == null || typeKey(it) == type }
            .filter { currency == null || api.currencies.firstOrNull { c -> c.id == it.currencyId }
                ?.let { c -> c.code.equals(currency, ignoreCase = true) || c.id.toString() == currency } == true }
            .filter { val day = DAY.format(Instant.ofEpochMilli(it.createdAt)); (from == null || day >= from) && (to == null || day <= to) }
            .sortedByDescending { it.id }
        val perPage = query["per_page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 15
        val lastPage = maxOf(1, (matching.size + perPage - 1) / perPage)
        val page = (query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val items = matching.drop((page - 1) * perPage).take(perPage)
        return 200 to JSONObject().put("status", true).put("data", JSONObject().put("current_page", page)
            .put("data", JSONArray(items.map { transactionJson(api, it) })).put("last_page", lastPage).put("per_page", perPage)
            .put("total", matching.size).put("next_page_url", if (page < lastPage) "${api.apiUrl}transactions?page=${page + 1}" else JSONObject.NULL))
    }

    private fun typeKey(transaction: Transaction): String =
        transaction.type.takeIf { it in types } ?: types.entries.firstOrNull { it.value.equals(transaction.type.removeSuffix("_reward"), ignoreCase = true) }?.key ?: transaction.type

    fun transactionJson(api: ApiStandInServer, transaction: Transaction): JSONObject {
        val key = typeKey(transaction)
        val currency = api.currencies.first { it.id == transaction.currencyId }
        val fee = transaction.details.optString("fee").ifBlank { "0" }
        val time = STAMP.format(Instant.ofEpochMilli(transaction.createdAt))
        val json = JSONObject().put("id", transaction.id).put("end_user_id", transaction.user.id).put("currency_id", currency.id)
            .put("uuid", "tx-${transaction.id}").put("transaction_type", JSONObject().put("type", key.toIntOrNull() ?: 0)
                .put("label", types[key] ?: transaction.type.replaceFirstChar { it.uppercase() }))
            .put("amount", transaction.amount.toPlainString()).put("charge_percentage", "0").put("charge_fixed", fee)
            .put("total_fee", fee).put("total", transaction.amount.toPlainString()).put("status", transaction.status)
            .put("created_at", time).put("updated_at", time).put("currency", api.currencyJson(currency))
        transaction.details.keys().forEach { if (it != "fee") json.put(it, transaction.details.get(it)) }
        return json
    }

    private fun notificationJson(notification: Notification): JSONObject =
        JSONObject().put("id", notification.id).put("type", notification.type).put("title", notification.title)
            .put("message", notification.message).put("is_modal", notification.modal)
            .put("link_title", notification.linkTitle ?: JSONObject.NULL).put("link_url", notification.linkUrl ?: JSONObject.NULL)
            .put("created_at", STAMP.format(Instant.ofEpochMilli(notification.createdAt))).put("is_read", notification.read)

    private companion object {
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneOffset.UTC)
        val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC)
    }
}
