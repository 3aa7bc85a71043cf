/*
 * Stand-in for the exchange and feedback part of the app's REST API (part of ApiStandInServer):
 * the currencies a user can exchange with their balances, quotes at the server's USD rates less
 * its commission, the exchange itself (which needs a met second-factor challenge, moves the
 * balances and adds a transaction), and the ratings users give after an exchange.
 */
package com.lordavo.standin

import com.lordavo.standin.ApiStandInServer.ApiError
import com.sun.net.httpserver.HttpExchange
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class ExchangeRoutes : ApiStandInServer.Routes {

    /** A rating a user gave; type is the routine it belongs to. */
    class Feedback(val id: Int, val user: ApiStandInServer.User, val rating: Int, val type: Int, val description: String?)

    /** The share of the amount the server keeps as its commission. */
    @Volatile var commissionRate = BigDecimal("0.005")
    val feedback = CopyOnWriteArrayList<Feedback>()

    override fun route(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>? = when {
        method == "GET" && path == "exchanges/currencies" -> api.session(exchange).user.let { user ->
            api.ok(JSONArray(api.currencies.map { currency ->
                val balance = user.balances[currency.id] ?: BigDecimal.ZERO
                val usd = balance.multiply(api.rates[currency.id]?.price ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)
                // The app offers the currencies listed as base ones; each of these is.
                api.currencyJson(currency).put("is_base", true).put("balance", balance.toPlainString()).put("balance_usd", usd.toPlainString())
            }))
        }
        method == "POST" && path == "exchanges/v2/rate" -> quote(api, api.session(exchange).user, api.body(exchange)).let { q ->
            api.ok(JSONObject().put("rate", q.rate.toPlainString()).put("convert", q.convert.toPlainString())
                .put("commission", q.commission.toPlainString())
                .put("fees", JSONArray().put(JSONObject().put("id", q.from.id).put("code", q.from.code).put("amount", q.commission.toPlainString()))))
        }
        method == "POST" && path == "exchanges/create" -> create(api, exchange)
        method == "GET" && path.startsWith("feedback/check/") -> api.session(exchange).user.let { user ->
            val type = path.substringAfterLast('/').toIntOrNull() ?: throw ApiError(404, "Not found.")
            api.ok(JSONObject().put("result", feedback.any { it.user == user && it.type == type }))
        }
        method == "POST" && path == "feedback/add" -> addFeedback(api, api.session(exchange).user, api.body(exchange))
        else -> null
    }

    private class Quote(val from: ApiStandInServer.Currency, val to: ApiStandInServer.Currency, val amount: BigDecimal,
                        val rate: BigDecimal, val commission: BigDecimal, val convert: BigDecimal)

    /** The pair must differ and the amount be positive and within the user's balance. */
    private fun quote(api: ApiStandInServer, user: ApiStandInServer.User, body: JSONObject): Quote {
        val from = api.currencies.firstOrNull { it.id == body.optInt("from") } ?: throw ApiError(422, "The selected currency is invalid.")
        val to = api.currencies.firstOrNull { it.id == body.optInt("to") } ?: throw ApiError(422, "The selected currency is invalid.")
        if (from.id == to.id) throw ApiError(422, "The currencies to exchange must differ.")
        val amount = body.optString("amount").toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
            ?: throw ApiError(422, "The amount must be greater than zero.")
        if (amount > (user.balances[from.id] ?: BigDecimal.ZERO)) throw ApiError(422, "Insufficient balance.")
        val fromPrice = api.rates[from.id]?.price ?: throw ApiError(422, "No rate for ${from.code}.")
        val toPrice = api.rates[to.id]?.price?.takeIf { it.signum() > 0 } ?: throw ApiError(422, "No rate for ${to.code}.")
        val rate = fromPrice.divide(toPrice, 10, RoundingMode.HALF_UP)
        val commission = amount.multiply(commissionRate).setScale(from.decimal, RoundingMode.HALF_UP)
        val convert = amount.subtract(commission).multiply(rate).setScale(to.decimal, RoundingMode.DOWN)
        return Quote(from, to, amount, rate.stripTrailingZeros(), commission, convert)
    }

    /** Moves the balances at the quote once the request carries the token of a met exchange challenge. */
    private fun create(api: ApiStandInServer, exchange: HttpExchange): Pair<Int, JSONObject> {
        val user = api.session(exchange).user
        val body = api.body(exchange)
        val q = quote(api, user, body)
        // With the transaction second factor on, the request carries the token of a met challenge:
        // the app sends it in the body (two_factor_token), a header carries it as elsewhere.
        if (api.userJson(user).optBoolean("transaction_2fa_enabled")) {
            val challenge = body.optString("two_factor_token").takeIf { it.isNotBlank() }?.let { api.twoFactorTokens.remove(it) }
                ?: api.takeTwoFactorToken(exchange)
            if (challenge.user != user) throw ApiError(403, "Two-factor verification is required.")
        }
        user.balances[q.from.id] = (user.balances[q.from.id] ?: BigDecimal.ZERO).subtract(q.amount)
        val newBalance = (user.balances[q.to.id] ?: BigDecimal.ZERO).add(q.convert)
        user.balances[q.to.id] = newBalance
        val transaction = api.addTransaction(user, "exchange", q.from.id, q.amount, details = JSONObject()
            .put("currency_to_id", q.to.id).put("convert", q.convert.toPlainString()).put("commission", q.commission.toPlainString())
            .put("rate", q.rate.toPlainString()))
        fun detail(currency: ApiStandInServer.Currency) = JSONObject().put("id", currency.id).put("code", currency.code)
            .put("name", currency.name).put("symbol", currency.symbol).put("logo", "${currency.code.lowercase()}.png").put("decimal", currency.decimal)
        return api.ok(JSONObject().put("convert", q.convert.toPlainString()).put("currency_from", detail(q.from)).put("currency_to", detail(q.to))
            .put("new_balance", newBalance.toPlainString()).put("id", transaction.id).put("transaction_id", transaction.id).put("pdf_url", JSONObject.NULL))
    }

    private fun addFeedback(api: ApiStandInServer, user: ApiStandInServer.User, body: JSONObject): Pair<Int, JSONObject> {
        val rating = body.optInt("rating")
        if (rating !in 1..5) throw ApiError(422, "The rating must be between 1 and 5.")
        val item = Feedback(feedback.size + 1, user, rating, body.optInt("type"), body.optString("description").takeIf { body.has("description") && !body.isNull("description") })
        feedback.add(item)
        return api.ok(JSONObject().put("id", item.id).put("rating", item.rating).put("type", item.type).put("user_id", user.id)
            .put("description", item.description ?: JSONObject.NULL))
    }
}
