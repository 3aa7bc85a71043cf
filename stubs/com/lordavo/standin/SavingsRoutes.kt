/*
 * Stand-in for the savings part of the app's REST API (part of ApiStandInServer): the savings
 * promotion (offered to the users a campaign names, once they hold funds, until they read it),
 * the savings rates, a user's savings application with its status (submitted, approved by the
 * back office for chosen currencies, refused, submitted again) and the rewards an approved
 * account earns, which are paid into the balances as transactions.
 */
package com.lordavo.standin

import com.lordavo.standin.ApiStandInServer.ApiError
import com.sun.net.httpserver.HttpExchange
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

class SavingsRoutes : ApiStandInServer.Routes {

    /** A user's savings application: status is DEFAULT, PENDING, ACTIVE or REJECT; rates are percent a year by currency id. */
    class Application(val id: Int, val user: ApiStandInServer.User, val createdAt: Long) {
        @Volatile var status = "PENDING"
        @Volatile var rejectDescription: String? = null
        val rates = ConcurrentHashMap<Int, BigDecimal>()
    }

    /** The general rates, percent a year, and the rates by currency code. */
    @Volatile var fiatRate = BigDecimal("4.0")
    @Volatile var cryptoRate = BigDecimal("5.0")
    @Volatile var metalRate = BigDecimal("3.0")
    val currencyRates = ConcurrentHashMap(mapOf("USDT" to BigDecimal("8.0"), "BTC" to BigDecimal("4.5")))
    val applications = ConcurrentHashMap<Int, Application>()
    /** Users the promotion is offered to (the server's campaign), and those who have read it. */
    val promotionOffered = CopyOnWriteArraySet<ApiStandInServer.User>()
    val promotionRead = CopyOnWriteArraySet<ApiStandInServer.User>()
    private val ids = AtomicInteger(0)

    override fun route(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>? =
        when ("$method $path") {
            "GET savings/promotion-status" -> api.session(exchange).user.let { user ->
                val hasDeposit = user.balances.values.any { it.signum() > 0 }
                val hasSaving = applications[user.id] != null
                val read = user in promotionRead
                api.ok(JSONObject().put("has_deposit", hasDeposit).put("has_saving", hasSaving).put("is_read", read)
                    .put("should_show", user in promotionOffered && hasDeposit && !hasSaving && !read).put("type", "deposit"))
            }
            "POST savings/promotion/mark-as-read" -> api.session(exchange).user.let { user ->
                promotionRead.add(user)
                api.ok(null)
            }
            "GET savings/config-percent" -> api.ok(JSONObject().put("default_metal_rate_percent", metalRate).put("default_crypto_rate_percent", cryptoRate)
                .put("default_fiat_rate_percent", fiatRate).put("currency_default_rates", JSONObject(currencyRates.mapValues { it.value.toDouble() })))
            "POST savings/create" -> api.session(exchange).user.let { user ->
                if (applications[user.id] != null) throw ApiError(422, "You have already applied for savings.")
                val application = Application(ids.incrementAndGet(), user, api.clock())
                applications[user.id] = application
                api.ok(savingJson(api, application))
            }
            "POST savings/update-status" -> api.session(exchange).user.let { user ->
                val application = applications[user.id] ?: throw ApiError(404, "The user has no saving account.")
                val status = api.body(exchange).optString("status")
                if (status != "PENDING" || application.status != "REJECT") throw ApiError(422, "The application cannot be changed now.")
                application.status = status
                application.rejectDescription = null
                api.ok(JSONObject().put("message", "Your application has been submitted again.").put("saving", savingJson(api, application)))
            }
            "GET savings/info" -> api.session(exchange).user.let { user ->
                val application = applications[user.id] ?: throw ApiError(404, "The user has no saving account.")
                api.ok(JSONObject().put("saving", savingJson(api, application)).put("rewards", rewardsJson(api, user, application)))
            }
            else -> null
        }

    /** The back office approves the user's application, for the currencies it names (code to percent a year). */
    fun approve(api: ApiStandInServer, user: ApiStandInServer.User, rates: Map<String, BigDecimal>) {
        val application = applications[user.id] ?: throw IllegalStateException("${user.email} has not applied")
        rates.forEach { (code, percent) -> application.rates[api.currencies.first { it.code == code }.id] = percent }
        application.status = "ACTIVE"
    }

    /** The back office refuses the user's application, with its reason. */
    fun reject(user: ApiStandInServer.User, reason: String) {
        applications[user.id]?.apply { status = "REJECT"; rejectDescription = reason }
    }

    /** Pays one day's reward of an approved account into its balances, one transaction a currency; returns them. */
    fun payDailyRewards(api: ApiStandInServer, user: ApiStandInServer.User): List<ApiStandInServer.Transaction> {
        val application = applications[user.id]?.takeIf { it.status == "ACTIVE" } ?: return emptyList()
        return application.rates.mapNotNull { (currencyId, percent) ->
            val currency = api.currencies.first { it.id == currencyId }
            val reward = dailyReward(user, currencyId, percent, currency.decimal).takeIf { it.signum() > 0 } ?: return@mapNotNull null
            user.balances[currencyId] = (user.balances[currencyId] ?: BigDecimal.ZERO).add(reward)
            api.addTransaction(user, "savings_reward", currencyId, reward, details = JSONObject().put("percent", percent.toPlainString()))
        }
    }

    private fun dailyReward(user: ApiStandInServer.User, currencyId: Int, percent: BigDecimal, decimal: Int): BigDecimal =
        (user.balances[currencyId] ?: BigDecimal.ZERO).multiply(percent).divide(BigDecimal(36500), decimal, RoundingMode.DOWN)

    private fun usd(api: ApiStandInServer, currencyId: Int, amount: BigDecimal): BigDecimal =
        amount.multiply(api.rates[currencyId]?.price ?: BigDecimal.ZERO)

    private fun rewardsJson(api: ApiStandInServer, user: ApiStandInServer.User, application: Application): JSONObject {
        val active = application.status == "ACTIVE"
        fun daily(type: String) = if (!active) BigDecimal.ZERO else application.rates.entries
            .filter { (id, _) -> api.currencies.first { it.id == id }.type == type }
            .fold(BigDecimal.ZERO) { sum, (id, percent) -> sum.add(usd(api, id, dailyReward(user, id, percent, 8))) }
        val cryptoDaily = daily("crypto")
        val fiatDaily = daily("fiat")
        val total = cryptoDaily.add(fiatDaily)
        val allTime = api.transactions.filter { it.user == user && it.type == "savings_reward" }
            .fold(BigDecimal.ZERO) { sum, t -> sum.add(usd(api, t.currencyId, t.amount)) }
        return JSONObject().put("total_reward_daily", total.toDouble()).put("total_reward_yearly", total.multiply(BigDecimal(365)).toDouble())
            .put("amount_all_time_rewards", allTime.toDouble()).put("fiat_daily_reward_in_usd", fiatDaily.toDouble())
            .put("crypto_daily_reward_in_usd", cryptoDaily.toDouble()).put("metal_daily_reward_in_usd", 0.0)
    }

    private fun savingJson(api: ApiStandInServer, application: Application): JSONObject {
        val created = Instant.ofEpochMilli(application.createdAt).toString()
        val rates = JSONArray(application.rates.entries.mapIndexed { index, (currencyId, percent) ->
            JSONObject().put("id", index + 1).put("saving_id", application.id).put("currency_id", currencyId).put("percent", percent.toDouble())
                .put("type", api.currencies.first { it.id == currencyId }.type).put("created_at", created).put("updated_at", created)
        })
        return JSONObject().put("id", application.id).put("user_id", application.user.id).put("percent_fiat", fiatRate.toDouble())
            .put("percent_crypto", cryptoRate.toDouble()).put("status", application.status)
            .put("reject_description", application.rejectDescription ?: JSONObject.NULL).put("created_at", created).put("default_rates", rates)
    }
}
