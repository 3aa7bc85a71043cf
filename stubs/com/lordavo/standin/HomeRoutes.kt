/*
 * Stand-in for the home and wallets part of the app's REST API (a part of ApiStandInServer): the
 * funds a user has on hold (GET holds, grouped by kind, with their USD worth at the server's rates,
 * and GET holds/{id}/balance-history). Holds are kept per user in memory; a test or another part
 * adds them with hold(...), and a hold leaves the list once its release time has passed.
 */
package com.lordavo.standin

import com.lordavo.standin.ApiStandInServer.User
import com.sun.net.httpserver.HttpExchange
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

class HomeRoutes : ApiStandInServer.Routes {

    /** An amount of a currency held back from the user until releaseAt (epoch millis). */
    class Hold(val id: Int, val user: User, val type: Int, val typeName: String, val currencyId: Int, val amount: BigDecimal,
               val depositAt: Long, val releaseAt: Long, val reason: String?, val transactionId: Int?)

    val holds = CopyOnWriteArrayList<Hold>()
    private val holdIds = AtomicInteger(700)

    /** Puts an amount of the user's on hold until releaseAt, as a deposit or a bonus does. */
    fun hold(api: ApiStandInServer, user: User, typeName: String, type: Int, currencyId: Int, amount: BigDecimal, releaseAt: Long,
             reason: String? = null, transactionId: Int? = null): Hold =
        Hold(holdIds.incrementAndGet(), user, type, typeName, currencyId, amount, api.clock(), releaseAt, reason, transactionId).also { holds.add(it) }

    override fun route(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>? {
        if (method != "GET") return null
        if (path == "holds") return api.ok(holdsJson(api, api.session(exchange).user))
        if (path.startsWith("holds/") && path.endsWith("/balance-history")) {
            val user = api.session(exchange).user
            val id = path.removePrefix("holds/").removeSuffix("/balance-history").toIntOrNull()
            val hold = active(api, user).firstOrNull { it.id == id } ?: throw ApiStandInServer.ApiError(404, "Hold not found.")
            val worth = usd(api, hold)
            return api.ok(JSONArray(listOf(hold.depositAt, api.clock()).map { JSONObject().put("timestamp", it / 1000).put("value", worth) }))
        }
        return null
    }

    private fun active(api: ApiStandInServer, user: User) = holds.filter { it.user == user && it.releaseAt > api.clock() }

    private fun usd(api: ApiStandInServer, hold: Hold): Double =
        hold.amount.multiply(api.rates[hold.currencyId]?.price ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toDouble()

    private fun iso(millis: Long) = Instant.ofEpochMilli(millis).toString()

    private fun holdsJson(api: ApiStandInServer, user: User): JSONObject {
        val mine = active(api, user)
        val groups = mine.groupBy { it.type }.map { (type, items) ->
            val first = items.first()
            val code = { hold: Hold -> api.currencies.first { it.id == hold.currencyId }.code }
            JSONObject().put("id", type).put("type", type).put("type_name", first.typeName)
                .put("amount", items.fold(BigDecimal.ZERO) { sum, it -> sum + it.amount }.toPlainString())
                .put("currency_id", first.currencyId).put("deposit_at", iso(items.minOf { it.depositAt }))
                .put("total_amount_usd", items.sumOf { usd(api, it) })
                .put("currencies", JSONArray(items.groupBy { it.currencyId }.map { (currencyId, same) ->
                    JSONObject().put("currency_id", currencyId).put("currency_code", code(same.first()))
                        .put("amount", same.fold(BigDecimal.ZERO) { sum, it -> sum + it.amount }.toPlainString())
                        .put("usdAmount", same.sumOf { usd(api, it) })
                }))
                .put("items", JSONArray(items.map { hold ->
                    JSONObject().put("id", hold.id).put("currency_id", hold.currencyId).put("currency_code", code(hold))
                        .put("amount", hold.amount.toPlainString()).put("usd_amount", usd(api, hold))
                        .put("unlock_at", iso(hold.releaseAt)).put("reason", hold.reason ?: JSONObject.NULL)
                }))
        }
        return JSONObject().put("holds", JSONArray(groups)).put("count", mine.size)
            .put("total_amount_usd", mine.sumOf { usd(api, it) })
    }
}
