/*
 * Stand-in for the payment-request part of the app's REST API (which cannot be had here). A
 * request asks another user, named by email, for an amount of a currency. It is kept as two
 * pending transactions of the server (type "7" in the requester's history, "8" in the payer's),
 * which the transaction history lists. The payer accepts it (their balance pays the requester's),
 * or either side cancels it (canceled); both transactions then change together.
 */
package com.lordavo.standin

import com.sun.net.httpserver.HttpExchange
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class PaymentRequestRoutes : ApiStandInServer.Routes {

    /** One request: the requester's transaction (type 7) and the payer's (type 8). */
    class Request(val sent: ApiStandInServer.Transaction, val received: ApiStandInServer.Transaction) {
        val requester get() = sent.user
        val payer get() = received.user
        val status get() = sent.status
    }

    val requests = CopyOnWriteArrayList<Request>()

    override fun route(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>? =
        when ("$method $path") {
            "POST payment-request/create" -> create(api, api.session(exchange).user, api.body(exchange))
            "POST payment-request/accept" -> accept(api, api.session(exchange).user, api.body(exchange))
            "POST payment-request/cancel" -> cancel(api, api.session(exchange).user, api.body(exchange))
            else -> null
        }

    /** A request of the requester to the user with the email; the server's own code path, also for tests. */
    fun create(api: ApiStandInServer, requester: ApiStandInServer.User, body: JSONObject): Pair<Int, JSONObject> {
        val amount = body.optString("amount").toBigDecimalOrNull()
        if (amount == null || amount.signum() <= 0) {
            throw ApiStandInServer.ApiError(422, "The amount must be greater than 0.", JSONObject().put("amount", "The amount must be greater than 0."))
        }
        val currency = api.currencies.firstOrNull { it.id == body.optInt("currency_id") }
            ?: throw ApiStandInServer.ApiError(422, "The selected currency is invalid.")
        val email = body.optString("email").trim()
        val payer = api.users.firstOrNull { it.email.equals(email, ignoreCase = true) }
            ?: throw ApiStandInServer.ApiError(422, "No user with this email.", JSONObject().put("email", "No user with this email."))
        if (payer == requester) throw ApiStandInServer.ApiError(422, "You cannot request a payment from yourself.")
        val note = body.optString("note")
        fun details(other: ApiStandInServer.User) = JSONObject().put("note", note)
            .put("user_end", JSONObject().put("full_name", "${other.firstName} ${other.lastName}").put("email", other.email))
        val sent = api.addTransaction(requester, "7", currency.id, amount, "pending", details(payer))
        val received = api.addTransaction(payer, "8", currency.id, amount, "pending", details(requester))
        sent.details.put("request_transaction_id", received.id)
        received.details.put("request_transaction_id", sent.id)
        requests.add(Request(sent, received))
        return api.ok(null, "Payment request created.")
    }

    /** The payer pays the request: their balance moves to the requester's. */
    private fun accept(api: ApiStandInServer, user: ApiStandInServer.User, body: JSONObject): Pair<Int, JSONObject> {
        val request = pending(user, body)
        if (request.payer != user) throw ApiStandInServer.ApiError(403, "Only the payer can accept this request.")
        val amount = request.received.amount
        val currencyId = request.received.currencyId
        val balance = user.balances[currencyId] ?: BigDecimal.ZERO
        if (balance < amount) throw ApiStandInServer.ApiError(422, "Insufficient balance.")
        user.balances[currencyId] = balance - amount
        request.requester.balances.merge(currencyId, amount, BigDecimal::add)
        request.sent.status = "completed"
        request.received.status = "completed"
        return api.ok(null, "Payment request accepted.")
    }

    private fun cancel(api: ApiStandInServer, user: ApiStandInServer.User, body: JSONObject): Pair<Int, JSONObject> {
        val request = pending(user, body)
        request.sent.status = "canceled"
        request.received.status = "canceled"
        return api.ok(null, "Payment request cancelled.")
    }

    /** The pending request that the user's transaction (transaction_id) belongs to. */
    private fun pending(user: ApiStandInServer.User, body: JSONObject): Request {
        val id = body.optInt("transaction_id")
        val request = requests.firstOrNull { (it.sent.id == id || it.received.id == id) && (it.requester == user || it.payer == user) }
            ?: throw ApiStandInServer.ApiError(404, "Payment request not found.")
        if (request.status != "pending") throw ApiStandInServer.ApiError(422, "This payment request is already ${request.status}.")
        return request
    }
}
