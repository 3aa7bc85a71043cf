/*
 * Stand-in for the home and wallets part of the app's REST API (a part of ApiStandInServer): the
 * funds a user has on hold (GET holds, grouped by kind, with their USD worth at the server's rates,
 * and GET holds/{id}/balance-history) and the earnings summary (GET earnings/summary: the rewards
 * paid in the period, from the user's transactions, and today's profit or loss of the balances at
 * the rates' 24-hour change). Holds are kept per user in memory; a test or another part adds them
 * with hold(...), and a hold leaves the list once its release time has passed. For a wallet's
 * detail it answers a currency's price over an interval (POST courses/currency-change-by-interval:
 * the price then, from the rate's 24-hour change, and now) and what is known about the currency
 * (POST external/coinmarketcap/info-by-currency).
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
        if (method == "POST" && path == "courses/currency-change-by-interval") {
            api.session(exchange)
            val request = api.body(exchange)
            val currencyId = request.optInt("currency_id")
            val rate = api.rates[currencyId] ?: throw ApiStandInServer.ApiError(404, "Currency not found.")
            val then = rate.price.multiply(BigDecimal(100)).divide(BigDecimal(100) + rate.change24h, 2, RoundingMode.HALF_UP)
            val now = api.clock()
            return api.ok(JSONObject().put("currency", currencyId).put("interval", request.optString("interval"))
                .put("now_price", rate.price.toPlainString()).put("price_by_interval", then.toPlainString())
                .put("change_percent", rate.change24h.toPlainString())
                .put("points", JSONArray(listOf(now - 86_400_000L to then, now to rate.price).map { (time, price) ->
                    JSONObject().put("price", price.toPlainString()).put("time", iso(time))
                })))
        }
        if (method == "POST" && path == "external/coinmarketcap/info-by-currency") {
            api.session(exchange)
            val currencyId = api.body(exchange).optInt("currency_id")
            val currency = api.currencies.firstOrNull { it.id == currencyId } ?: throw ApiStandInServer.ApiError(404, "Currency not found.")
            return api.ok(JSONObject().put("text", "${currency.name} (${currency.code}) on ${currency.chain ?: currency.network ?: currency.type}.")
                .put("symbol", currency.code))
        }
        if (method != "GET") return null
        if (path == "holds") return api.ok(holdsJson(api, api.session(exchange).user))
        if (path == "earnings/summary") return api.ok(earningsJson(api, api.session(exchange).user, api.query(exchange)["period"] ?: "month"))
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

    /** Reward transaction types by the summary block they add to. */
    private val rewardBlocks = mapOf("savings_reward" to "saving", "staking_reward" to "staking", "referral_reward" to "referral", "uex_coin_reward" to "uex_coin")

    private fun earningsJson(api: ApiStandInServer, user: User, period: String): JSONObject {
        val days = mapOf("day" to 1L, "week" to 7L, "month" to 30L, "year" to 365L)[period] ?: 30L
        val since = api.clock() - days * 86_400_000L
        val price = { currencyId: Int -> api.rates[currencyId]?.price ?: BigDecimal.ZERO }
        val blocks = rewardBlocks.values.associateWith { BigDecimal.ZERO }.toMutableMap()
        api.transactions.filter { it.user == user && it.createdAt >= since && it.type in rewardBlocks }.forEach {
            val block = rewardBlocks.getValue(it.type)
            blocks[block] = blocks.getValue(block) + it.amount * price(it.currencyId)
        }
        // Today's change of each balance's worth: worth now less worth 24 hours ago at the rate's change.
        var worth = BigDecimal.ZERO
        var pnl = BigDecimal.ZERO
        user.balances.forEach { (currencyId, amount) ->
            val now = amount * price(currencyId)
            val change = api.rates[currencyId]?.change24h ?: BigDecimal.ZERO
            worth += now
            pnl += now - now.multiply(BigDecimal(100)).divide(BigDecimal(100) + change, 8, RoundingMode.HALF_UP)
        }
        val before = worth - pnl
        val percent = if (before.signum() == 0) BigDecimal.ZERO else pnl.multiply(BigDecimal(100)).divide(before, 2, RoundingMode.HALF_UP)
        val money = { it: BigDecimal -> it.setScale(2, RoundingMode.HALF_UP).toPlainString() }
        return JSONObject().put("range", period).put("total", money(blocks.values.fold(BigDecimal.ZERO, BigDecimal::add)))
            .put("blocks", JSONObject(blocks.mapValues { money(it.value) })).put("pnl_today", money(pnl)).put("pnl_today_percent", percent.toPlainString())
    }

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
