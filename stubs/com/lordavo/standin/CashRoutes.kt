package com.lordavo.standin

import com.lordavo.standin.ApiStandInServer.ApiError
import com.lordavo.standin.ApiStandInServer.User
import com.sun.net.httpserver.HttpExchange
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the cash part of the app's REST API (a part of ApiStandInServer): fiat deposits by
 * payment method (methods, fee limits, validation, create, the checkout page the payment
 * provider would serve, confirm, verify) and fiat withdrawals to the user's saved withdrawal
 * methods (the catalogue of methods, saving, changing and deleting them, allowed currencies,
 * available balance, limits, and create with the operation's second factor). A completed deposit
 * or withdrawal moves the user's balance and adds a transaction.
 */
class CashRoutes : ApiStandInServer.Routes {

    /** A payment method of the withdrawal catalogue, with the transfer types it offers (value to label). */
    class WithdrawalMethod(val id: Int, val label: String, val transferTypes: Map<String, String> = emptyMap())

    /** A withdrawal method the user saved: a catalogue method and its details. */
    class SavedMethod(val id: Int, val user: User, val paymentMethodId: Int, @Volatile var metadata: JSONObject)

    /** Fee and limits of cash movements, in the currency moved. */
    class FeeLimits(val percentage: BigDecimal, val fixed: BigDecimal, val min: BigDecimal, val max: BigDecimal)

    val withdrawalMethods = CopyOnWriteArrayList(listOf(
        WithdrawalMethod(1, "Bank", mapOf("domestic" to "Domestic", "international" to "International")),
        WithdrawalMethod(2, "Wise"),
    ))
    val savedMethods = CopyOnWriteArrayList<SavedMethod>()
    @Volatile var withdrawalFees = FeeLimits(BigDecimal("1"), BigDecimal.ZERO, BigDecimal("10"), BigDecimal("10000"))
    private val ids = AtomicInteger(700)

    /** A deposit by card: paid once the payer passes the checkout page, credited when the app confirms it. */
    class Deposit(val id: Int, val user: User, val currencyId: Int, val amount: BigDecimal, val methodId: Int) {
        @Volatile var paid = false
        @Volatile var credited = false
    }

    val deposits = ConcurrentHashMap<Int, Deposit>()

    override fun route(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>? =
        deposit(api, method, path, exchange) ?: when ("$method $path") {
            "GET withdrawals/payment-methods" -> api.ok(JSONArray(withdrawalMethods.map { methodJson(it) }))
            "GET withdrawals/settings" -> api.session(exchange).user.let { user ->
                api.ok(JSONArray(savedMethods.filter { it.user == user }.map { savedJson(it) }))
            }
            "POST withdrawals/settings/create" -> createSetting(api, api.session(exchange).user, api.body(exchange))
            "POST withdrawals/settings/update" -> api.body(exchange).let { body ->
                val saved = saved(api.session(exchange).user, body.optInt("withdrawals_setting_id"))
                saved.metadata = metadata(body)
                api.ok(savedJson(saved), "Withdrawal method updated.")
            }
            "POST withdrawals/settings/delete" -> api.body(exchange).let { body ->
                savedMethods.remove(saved(api.session(exchange).user, body.optInt("withdrawals_setting_id")))
                api.ok(null, "Withdrawal method deleted.")
            }
            "POST withdrawals/allowed-currencies" -> api.session(exchange).let {
                api.ok(JSONArray(fiat(api).map { api.currencyJson(it) }))
            }
            "GET withdrawals/available-balance" -> api.session(exchange).user.let { user ->
                val balance = user.balances[api.query(exchange)["currency_id"]?.toIntOrNull()] ?: BigDecimal.ZERO
                val fees = withdrawalFees
                val net = balance.subtract(fees.fixed).divide(BigDecimal.ONE + fees.percentage.movePointLeft(2), 2, RoundingMode.DOWN).max(BigDecimal.ZERO)
                api.ok(JSONObject().put("amount", balance.toPlainString()).put("amount_minus_commission", net.toPlainString()))
            }
            "GET withdrawals/limits" -> api.session(exchange).let {
                api.ok(JSONObject().put("tier_0", "0").put("tier_1", withdrawalFees.max.toPlainString()).put("tier_2", withdrawalFees.max.toPlainString()))
            }
            "POST withdrawals/fiat/check-limit" -> api.body(exchange).let { body ->
                val user = api.session(exchange).user
                val amount = checkedWithdrawal(api, user, body)
                val fees = withdrawalFees
                api.ok(JSONObject().put("charge_percentage_fee", fees.percentage.toPlainString()).put("fix_percentage_fee", fees.fixed.toPlainString())
                    .put("total_fee", fee(amount, fees).toPlainString()).put("min_limit", fees.min.toPlainString())
                    .put("max_limit", fees.max.toPlainString()).put("fee_other_currency", JSONArray()))
            }
            "POST withdrawals/fiat/create" -> api.body(exchange).let { body ->
                val user = api.session(exchange).user
                val amount = checkedWithdrawal(api, user, body)
                val currencyId = body.optInt("currency_id")
                val total = amount + fee(amount, withdrawalFees)
                if (total > (user.balances[currencyId] ?: BigDecimal.ZERO)) throw ApiError(422, "Insufficient balance.")
                // The second factor is asked of users with transaction 2FA on, as GET users tells the app.
                if (api.userJson(user).optBoolean("transaction_2fa_enabled")) api.takeTwoFactorToken(exchange)
                user.balances[currencyId] = (user.balances[currencyId] ?: BigDecimal.ZERO) - total
                val transaction = api.addTransaction(user, "withdrawal", currencyId, amount, "completed",
                    JSONObject().put("withdrawals_setting_id", body.optInt("withdrawals_setting_id")).put("fee", fee(amount, withdrawalFees).toPlainString()))
                api.ok(JSONObject().put("amount", amount.toPlainString()).put("transaction_id", transaction.id), "Withdrawal created.")
            }
            "GET fee-limits" -> api.query(exchange)["transactionType"]?.takeIf { it == "WITHDRAWAL" }?.let {
                api.session(exchange)
                val fees = withdrawalFees
                api.ok(JSONArray(fiat(api).map { currency ->
                    JSONObject().put("currency_id", currency.id).put("charge_percentage", fees.percentage.toPlainString())
                        .put("charge_fixed", fees.fixed.toPlainString()).put("min_limit", fees.min.toPlainString())
                        .put("max_limit", fees.max.toPlainString()).put("status", true)
                }))
            }
            else -> null
        }

    /** The deposit endpoints; the payment methods with their fees and limits are the trade part's. */
    private fun deposit(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>? {
        val segments = path.split('/')
        return when {
            "$method $path" == "POST deposits/payments/validation" -> api.body(exchange).let { body ->
                val message = runCatching { checkedDeposit(api, body) }.exceptionOrNull()?.message
                api.ok(JSONObject().put("ok", message == null).put("payment_method", body.optInt("payment_method"))
                    .put("checks", if (message == null) JSONObject.NULL else JSONObject().put("amount", JSONObject().put("ok", false).put("message", message))))
            }
            "$method $path" == "POST deposits/payments/create" -> api.body(exchange).let { body ->
                val user = api.session(exchange).user
                val amount = checkedDeposit(api, body)
                val paymentMethod = api.part<TradeRoutes>().paymentMethods.first { it.id == body.optInt("payment_method") }
                val transaction = api.addTransaction(user, "deposit", body.optInt("currency_id"), amount, "pending",
                    JSONObject().put("payment_method", JSONObject().put("type", paymentMethod.id).put("label", paymentMethod.name)))
                deposits[transaction.id] = Deposit(transaction.id, user, body.optInt("currency_id"), amount, body.optInt("payment_method"))
                api.ok(JSONObject().put("type", "redirect").put("instructions", JSONObject.NULL).put("data", JSONObject()
                    .put("transaction_id", transaction.id).put("redirect_url", "${api.apiUrl}deposits/checkout/${transaction.id}")
                    .put("stripe", JSONObject().put("checkout_session_id", "cs_dep_${transaction.id}"))))
            }
            // The payer accepts the charge on the checkout page, which then goes on to its success address.
            method == "POST" && segments.size == 4 && path.startsWith("deposits/checkout/") && segments[3] == "pay" -> {
                val deposit = segments[2].toIntOrNull()?.let { deposits[it] } ?: throw ApiError(404, "Not found.")
                deposit.paid = true
                api.ok(JSONObject().put("redirect_url", "${api.apiUrl}deposits/checkout/${deposit.id}/success?session_id=cs_dep_${deposit.id}"))
            }
            "$method $path" == "POST deposits/payments/verify" -> api.body(exchange).let { body ->
                val deposit = paidDeposit(api, exchange, body)
                api.ok(JSONObject().put("status", "succeeded").put("external_ref", "cs_dep_${deposit.id}"))
            }
            "$method $path" == "POST deposits/payments/confirm" -> api.body(exchange).let { body ->
                val deposit = paidDeposit(api, exchange, body)
                synchronized(deposit) {
                    if (!deposit.credited) {
                        deposit.credited = true
                        deposit.user.balances.merge(deposit.currencyId, deposit.amount, BigDecimal::add)
                        api.transactions.firstOrNull { it.id == deposit.id }?.status = "completed"
                    }
                }
                api.ok(JSONObject().put("instructions", JSONObject.NULL), "Deposit completed.")
            }
            else -> null
        }
    }

    /** The amount of a deposit request, refused outside the payment method's limits or currencies. */
    private fun checkedDeposit(api: ApiStandInServer, body: JSONObject): BigDecimal {
        val method = api.part<TradeRoutes>().paymentMethods.firstOrNull { it.id == body.optInt("payment_method") }
            ?: throw ApiError(422, "The selected payment method is invalid.")
        if (body.optInt("currency_id") !in method.currencyIds) throw ApiError(422, "${method.name} does not take this currency.")
        val amount = body.optString("amount").trim().toBigDecimalOrNull() ?: throw ApiError(422, "The amount field is required.")
        if (amount < method.min || amount > method.max) {
            throw ApiError(422, "The amount must be between ${method.min.toPlainString()} and ${method.max.toPlainString()}.")
        }
        return amount
    }

    private fun paidDeposit(api: ApiStandInServer, exchange: HttpExchange, body: JSONObject): Deposit {
        val user = api.session(exchange).user
        val deposit = deposits[body.optInt("transaction_id")]?.takeIf { it.user == user } ?: throw ApiError(404, "Deposit not found.")
        if (!deposit.paid) throw ApiError(422, "The payment has not been completed.")
        return deposit
    }

    private fun fiat(api: ApiStandInServer) = api.currencies.filter { it.type.equals("fiat", ignoreCase = true) }

    private fun fee(amount: BigDecimal, fees: FeeLimits): BigDecimal =
        (amount * fees.percentage.movePointLeft(2) + fees.fixed).setScale(2, RoundingMode.HALF_UP)

    /**
     * The amount of a withdrawal request, refused when it is outside the limits. The balance is weighed
     * when the withdrawal is made: a sale's quote asks these limits for a payout that comes from the sale.
     */
    private fun checkedWithdrawal(api: ApiStandInServer, user: User, body: JSONObject): BigDecimal {
        saved(user, body.optInt("withdrawals_setting_id"))
        val amount = body.optString("amount").trim().toBigDecimalOrNull() ?: throw ApiError(422, "The amount field is required.")
        val fees = withdrawalFees
        if (amount < fees.min) throw ApiError(422, "The minimum amount is ${fees.min.toPlainString()}.")
        if (amount > fees.max) throw ApiError(422, "The maximum amount is ${fees.max.toPlainString()}.")
        return amount
    }

    private fun saved(user: User, id: Int): SavedMethod =
        savedMethods.firstOrNull { it.id == id && it.user == user } ?: throw ApiError(404, "Withdrawal method not found.")

    private fun metadata(body: JSONObject): JSONObject = body.optJSONObject("metadata") ?: JSONObject()

    private fun createSetting(api: ApiStandInServer, user: User, body: JSONObject): Pair<Int, JSONObject> {
        val method = withdrawalMethods.firstOrNull { it.id == body.optInt("payment_method_id") }
            ?: throw ApiError(422, "The selected payment method is invalid.")
        val saved = SavedMethod(ids.incrementAndGet(), user, method.id, metadata(body))
        savedMethods.add(saved)
        return api.ok(savedJson(saved), "Withdrawal method saved.")
    }

    private fun methodJson(method: WithdrawalMethod): JSONObject =
        JSONObject().put("id", method.id).put("label", method.label).put("img", JSONObject.NULL)
            .put("transfer_types", JSONArray(method.transferTypes.map { (value, label) -> JSONObject().put("value", value).put("label", label) }))

    private fun savedJson(saved: SavedMethod): JSONObject {
        val method = withdrawalMethods.first { it.id == saved.paymentMethodId }
        return JSONObject().put("id", saved.id).put("user_id", saved.user.id).put("payment_method_data",
            JSONObject().put("payment_method_id", method.id).put("label", method.label).put("img", JSONObject.NULL).put("data", saved.metadata))
    }
}
