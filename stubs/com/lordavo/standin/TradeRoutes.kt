/*
 * Stand-in for the trade part of the app's REST API (buy and sell crypto): the payment methods a
 * fiat currency is paid with, with their fees and limits; quotes at the server's USD rates, each
 * good for ttl_seconds; buy orders, paid on a stand-in for the card provider's checkout page
 * (checkout/{id}, whose pay step sends the payer on to a success address) and completed when the
 * app verifies them at their verify_url; sell orders, which take the crypto from the user's
 * balance; and the currencies one trades (exchanges/currencies), which the buy form takes its cryptos
 * from. Both orders need the operation's second factor (X-Two-Factor-Token) of a user with transaction
 * 2FA on, as GET users tells the app; a completed
 * one moves the balances and adds a transaction.
 */
package com.lordavo.standin

import com.lordavo.standin.ApiStandInServer.ApiError
import com.sun.net.httpserver.HttpExchange
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

class TradeRoutes : ApiStandInServer.Routes {

    /** A way to pay fiat: its fee in percent and the smallest and largest amount it takes. */
    class PaymentMethod(val id: Int, val name: String, val alias: String, val currencyIds: List<Int>,
                        val feePercent: BigDecimal, val min: BigDecimal, val max: BigDecimal)

    /** What amount of from converts to (before the commission) until expiresAt; received is what is left after it. */
    class Quote(val id: String, val fromId: Int, val toId: Int, val amount: BigDecimal, val rate: BigDecimal,
                val commission: BigDecimal, val convert: BigDecimal, val expiresAt: Long) {
        val received: BigDecimal get() = convert.subtract(commission)
    }

    /** A buy waiting for its payment: paid once the payer passes the checkout page, completed on verify. */
    class BuyOrder(val id: Int, val user: ApiStandInServer.User, val quote: Quote, val method: PaymentMethod) {
        @Volatile var paid = false
        @Volatile var completed = false
    }

    val paymentMethods = mutableListOf(
        PaymentMethod(1, "Card", "stripe", listOf(4), BigDecimal("1.5"), BigDecimal("20"), BigDecimal("10000")),
    )
    val quotes = ConcurrentHashMap<String, Quote>()
    val buyOrders = ConcurrentHashMap<Int, BuyOrder>()
    /** How long a quote is good for. */
    @Volatile var quoteTtlSeconds = 30
    /** The server's commission on a trade, in percent of the converted amount. */
    @Volatile var commissionPercent = BigDecimal("1")

    override fun route(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>? {
        val segments = path.split('/')
        return when {
            "$method $path" == "POST deposits/payments/v1/list" ->
                api.ok(JSONObject().put("payment_methods", JSONArray(paymentMethods.map { methodJson(it) })))
            "$method $path" == "POST v3/deposit/fees-limit" -> feesLimit(api, api.body(exchange))
            "$method $path" == "GET exchanges/currencies" -> tradeCurrencies(api, api.session(exchange).user)
            "$method $path" == "POST orders/quote" -> quote(api, api.body(exchange))
            "$method $path" == "POST orders/buy" -> buy(api, exchange)
            "$method $path" == "POST orders/sell" -> sell(api, exchange)
            method == "POST" && segments.size == 3 && segments[0] == "checkout" && segments[2] == "pay" -> pay(api, segments[1])
            method == "POST" && segments.size == 4 && path.startsWith("orders/buy/") && segments[3] == "verify" ->
                verify(api, exchange, segments[2])
            else -> null
        }
    }

    /** The currencies one trades, each code once (its base entry), with the user's balance of it. */
    private fun tradeCurrencies(api: ApiStandInServer, user: ApiStandInServer.User) =
        api.ok(JSONArray(api.currencies.map { currency ->
            val balance = user.balances[currency.id] ?: BigDecimal.ZERO
            api.currencyJson(currency).put("is_base", true).put("balance", balance.toPlainString())
                .put("balance_usd", balance.multiply(api.rates[currency.id]?.price ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString())
        }))

    private fun methodJson(method: PaymentMethod) =
        JSONObject().put("id", method.id).put("name", method.name).put("alias", method.alias).put("icon_url", JSONObject.NULL)
            .put("currency_ids", JSONArray(method.currencyIds))
            .put("currencies", JSONArray(method.currencyIds.mapIndexed { i, id -> JSONObject().put("currency_id", id).put("sort_order", i + 1) }))

    private fun amountOf(body: JSONObject): BigDecimal =
        body.optString("amount").trim().replace(',', '.').toBigDecimalOrNull()?.takeIf { it > BigDecimal.ZERO }
            ?: throw ApiError(422, "The amount must be a positive number.")

    private fun currency(api: ApiStandInServer, id: Int) =
        api.currencies.firstOrNull { it.id == id } ?: throw ApiError(422, "The selected currency is invalid.")

    /** The method's fee on an amount of the currency, with the limits it takes; the deposit form asks before an amount is typed. */
    private fun feesLimit(api: ApiStandInServer, body: JSONObject): Pair<Int, JSONObject> {
        val currency = currency(api, body.optInt("currency_id"))
        val method = paymentMethods.firstOrNull { it.id == body.optInt("payment_method_id") }
            ?: throw ApiError(422, "The selected payment method is invalid.")
        val amount = (if (body.optString("amount").isBlank()) BigDecimal.ZERO else amountOf(body)).setScale(currency.decimal, RoundingMode.HALF_UP)
        val fees = amount.multiply(method.feePercent).movePointLeft(2).setScale(currency.decimal, RoundingMode.HALF_UP)
        val total = amount.add(fees)
        fun money(value: BigDecimal) = "${currency.symbol}${value.toPlainString()}"
        return api.ok(
            JSONObject().put("feesFixed", "0").put("feesPercentage", method.feePercent.toPlainString()).put("amount", amount.toPlainString())
                .put("totalFees", fees.toDouble()).put("totalAmount", total.toDouble()).put("formattedAmount", money(amount))
                .put("formattedTotalFees", money(fees)).put("formattedTotalAmount", money(total)).put("currencyId", currency.id)
                .put("currencyType", currency.type).put("currencyCode", currency.code).put("currencySymbol", currency.symbol)
                .put("paymentMethodName", method.name).put("paymentMethodAlias", method.alias)
                .put("min", method.min.toPlainString()).put("max", method.max.toPlainString())
        )
    }

    /** An amount of from priced in to at the USD rates, less the commission. */
    private fun quote(api: ApiStandInServer, body: JSONObject): Pair<Int, JSONObject> {
        val from = currency(api, body.optInt("from_currency_id"))
        val to = currency(api, body.optInt("to_currency_id"))
        val amount = amountOf(body)
        val fromPrice = api.rates[from.id]?.price ?: throw ApiError(422, "${from.code} has no rate.")
        val toPrice = api.rates[to.id]?.price?.takeIf { it.signum() > 0 } ?: throw ApiError(422, "${to.code} has no rate.")
        val rate = fromPrice.divide(toPrice, 12, RoundingMode.HALF_UP)
        val gross = amount.multiply(rate)
        val commission = gross.multiply(commissionPercent).movePointLeft(2).setScale(to.decimal, RoundingMode.HALF_UP)
        val convert = gross.setScale(to.decimal, RoundingMode.DOWN)
        if (convert <= commission) throw ApiError(422, "The amount is too small.")
        val quote = Quote("q_${UUID.randomUUID()}", from.id, to.id, amount, rate, commission, convert, api.clock() + quoteTtlSeconds * 1000L)
        quotes[quote.id] = quote
        return api.ok(
            JSONObject().put("quote_id", quote.id).put("rate", rate.stripTrailingZeros().toPlainString())
                .put("rate_without_commission", rate.stripTrailingZeros().toPlainString())
                .put("convert", convert.toPlainString()).put("commission", commission.toPlainString()).put("ttl_seconds", quoteTtlSeconds)
        )
    }

    private fun liveQuote(api: ApiStandInServer, id: String): Quote =
        quotes[id]?.takeIf { api.clock() < it.expiresAt } ?: throw ApiError(422, "The quote has expired. Please try again.")

    /** A buy paid by card: it waits for the checkout page, which the redirect_url opens. */
    private fun buy(api: ApiStandInServer, exchange: HttpExchange): Pair<Int, JSONObject> {
        val user = api.session(exchange).user
        val body = api.body(exchange)
        val quote = liveQuote(api, body.optString("quote_id"))
        val method = paymentMethods.firstOrNull { it.id == body.optInt("payment_method") }
            ?: throw ApiError(422, "The selected payment method is invalid.")
        if (quote.fromId !in method.currencyIds) throw ApiError(422, "${method.name} does not take this currency.")
        if (quote.amount < method.min || quote.amount > method.max) {
            throw ApiError(422, "The amount must be between ${method.min.toPlainString()} and ${method.max.toPlainString()}.")
        }
        if (api.userJson(user).optBoolean("transaction_2fa_enabled")) api.takeTwoFactorToken(exchange)
        quotes.remove(quote.id)
        val transaction = api.addTransaction(user, "buy", quote.toId, quote.received, "pending",
            JSONObject().put("pay_currency_id", quote.fromId).put("pay_amount", quote.amount.toPlainString())
                .put("payment_method", JSONObject().put("type", method.id).put("label", method.name)))
        buyOrders[transaction.id] = BuyOrder(transaction.id, user, quote, method)
        return api.ok(
            JSONObject().put("transaction_id", transaction.id).put("redirect_url", "${api.apiUrl}checkout/${transaction.id}")
                .put("verify_url", "${api.apiUrl}orders/buy/${transaction.id}/verify")
                .put("stripe", JSONObject().put("session_id", "cs_${transaction.id}")).put("paypal", JSONObject.NULL)
                .put("instructions", JSONObject.NULL)
        )
    }

    /** The payer accepts the charge on the checkout page, which then goes on to its success address. */
    private fun pay(api: ApiStandInServer, id: String): Pair<Int, JSONObject> {
        val order = id.toIntOrNull()?.let { buyOrders[it] } ?: throw ApiError(404, "Not found.")
        order.paid = true
        return api.ok(JSONObject().put("redirect_url", "${api.apiUrl}checkout/${order.id}/success?session_id=cs_${order.id}"))
    }

    /** A paid buy is completed: the crypto bought is added to the balance. */
    private fun verify(api: ApiStandInServer, exchange: HttpExchange, id: String): Pair<Int, JSONObject> {
        val user = api.session(exchange).user
        val order = id.toIntOrNull()?.let { buyOrders[it] }?.takeIf { it.user == user } ?: throw ApiError(404, "Not found.")
        if (!order.paid) throw ApiError(422, "The payment has not been completed.")
        synchronized(order) {
            if (!order.completed) {
                order.completed = true
                user.balances.merge(order.quote.toId, order.quote.received, BigDecimal::add)
                api.transactions.firstOrNull { it.id == order.id }?.status = "completed"
            }
        }
        return api.ok(JSONObject().put("status", "succeeded").put("external_ref", "cs_${order.id}"))
    }

    /** A sale of crypto from the balance; what it gives goes to the user's receive account. */
    private fun sell(api: ApiStandInServer, exchange: HttpExchange): Pair<Int, JSONObject> {
        val user = api.session(exchange).user
        val body = api.body(exchange)
        val quote = liveQuote(api, body.optString("quote_id"))
        val account = body.optInt("withdrawals_setting_id").takeIf { it > 0 } ?: throw ApiError(422, "Choose the account to receive the money.")
        val balance = user.balances[quote.fromId] ?: BigDecimal.ZERO
        if (quote.amount > balance) throw ApiError(422, "Insufficient balance.")
        if (api.userJson(user).optBoolean("transaction_2fa_enabled")) api.takeTwoFactorToken(exchange)
        quotes.remove(quote.id)
        user.balances[quote.fromId] = balance.subtract(quote.amount)
        val sale = api.addTransaction(user, "sell", quote.fromId, quote.amount,
            details = JSONObject().put("receive_currency_id", quote.toId).put("receive_amount", quote.received.toPlainString()))
        val payout = api.addTransaction(user, "withdrawal", quote.toId, quote.received, "pending",
            JSONObject().put("withdrawals_setting_id", account))
        return api.ok(
            JSONObject().put("amount", quote.amount.toPlainString()).put("convert", quote.received.toPlainString())
                .put("sell_transaction_id", sale.id).put("withdrawal_transaction_id", payout.id)
        )
    }
}
