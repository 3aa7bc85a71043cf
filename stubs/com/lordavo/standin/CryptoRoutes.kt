package com.lordavo.standin

import com.lordavo.standin.ApiStandInServer.ApiError
import com.sun.net.httpserver.HttpExchange
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the app's crypto endpoints of the send and receive flows (issue 28): the receiving
 * address of a user's crypto (crypto/wallet-address, the same address GET balances gives) and the
 * least deposit (GET fee-limits?transactionType=CRYPTO_RECEIVED); and crypto withdrawals
 * (withdrawals/crypto/...): the recipient check, the fee and limit check, what can be sent, and the
 * send itself, which uses up the operation second factor (X-Two-Factor-Token), takes the amount
 * and its fee from the balance, pays a recipient who is a user here, and adds a transaction.
 * Every network here takes addresses of one form, 0x and 40 hex digits, the form it hands out.
 */
class CryptoRoutes : ApiStandInServer.Routes {
    /** The fee of a send and its least amount (also the least deposit), by currency code. */
    val fees = ConcurrentHashMap(mapOf("USDT" to BigDecimal("1"), "BTC" to BigDecimal("0.0001"), "ETH" to BigDecimal("0.001")))
    val minimums = ConcurrentHashMap(mapOf("USDT" to BigDecimal("5"), "BTC" to BigDecimal("0.0005"), "ETH" to BigDecimal("0.005")))

    override fun route(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>? =
        when {
            method == "POST" && path == "crypto/wallet-address" -> {
                val user = api.session(exchange).user
                val currency = crypto(api, api.body(exchange).optInt("currency_id"))
                api.ok(JSONObject().put("address", addressOf(user, currency.id)))
            }
            method == "GET" && path == "fee-limits" && api.query(exchange)["transactionType"] == "CRYPTO_RECEIVED" -> {
                api.session(exchange)
                api.ok(JSONArray(api.currencies.filter { it.type == "crypto" }.map {
                    JSONObject().put("currency_id", it.id).put("min_limit", minimum(it).toPlainString()).put("max_limit", JSONObject.NULL)
                        .put("charge_percentage", "0").put("charge_fixed", "0")
                }))
            }
            method == "GET" && path == "withdrawals/crypto/check-address" -> {
                val user = api.session(exchange).user
                val query = api.query(exchange)
                val currency = crypto(api, query["currency_id"]?.toIntOrNull() ?: 0)
                val address = checkedAddress(query["address"].orEmpty())
                api.ok(JSONObject().put("is_internal", recipientOf(api, address, currency.id)?.let { it != user } ?: false))
            }
            method == "POST" && path == "withdrawals/crypto/check-limit" -> {
                val user = api.session(exchange).user
                val body = api.body(exchange)
                val currency = crypto(api, body.optInt("currency_id"))
                val amount = amountOf(body)
                val fee = fee(currency)
                val usd = amount.multiply(api.rates[currency.id]?.price ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)
                api.ok(
                    JSONObject().put("amount", amount.toPlainString()).put("gross_amount", (amount + fee).toPlainString())
                        .put("total_fee", fee.toPlainString()).put("fee_other_currency", JSONArray())
                        .put("metadata", JSONObject().put("min_limit", minimum(currency).toPlainString())
                            .put("max_limit", available(user, currency).toPlainString()).put("amount_in_usd", usd.toPlainString()))
                )
            }
            method == "GET" && path.startsWith("withdrawals/crypto/available-balance/") -> {
                val user = api.session(exchange).user
                val currency = crypto(api, path.substringAfterLast('/').toIntOrNull() ?: 0)
                val scale = api.query(exchange)["scale"]?.toIntOrNull() ?: currency.decimal
                val amount = available(user, currency).setScale(scale, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                api.ok(JSONObject().put("amount", amount).put("amount_minus_commission", amount))
            }
            method == "POST" && path == "withdrawals/crypto/create" -> send(api, exchange)
            else -> null
        }

    private fun send(api: ApiStandInServer, exchange: HttpExchange): Pair<Int, JSONObject> {
        val user = api.session(exchange).user
        val body = api.body(exchange)
        val currency = crypto(api, body.optInt("currency_id"))
        val amount = amountOf(body)
        val address = checkedAddress(body.optString("recipient"))
        if (amount < minimum(currency)) throw ApiError(422, "The least amount to send is ${minimum(currency).toPlainString()} ${currency.code}.")
        if (amount > available(user, currency)) throw ApiError(422, "Insufficient balance.")
        if (api.userJson(user).optBoolean("transaction_2fa_enabled")) {
            val challenge = api.takeTwoFactorToken(exchange)
            if (challenge.user != user) throw ApiError(403, "Two-factor verification is required.")
        }
        val fee = fee(currency)
        user.balances.merge(currency.id, (amount + fee).negate(), BigDecimal::add)
        recipientOf(api, address, currency.id)?.takeIf { it != user }?.let { it.balances.merge(currency.id, amount, BigDecimal::add) }
        val details = JSONObject().put("recipient", address).put("fee", fee.toPlainString()).put("network", currency.network)
        api.addTransaction(user, "Crypto Transfer", currency.id, amount, details = details)
        return api.ok(JSONObject().put("amount", amount.toPlainString()), "Transfer completed successfully")
    }

    private fun crypto(api: ApiStandInServer, id: Int): ApiStandInServer.Currency =
        api.currencies.firstOrNull { it.id == id && it.type == "crypto" } ?: throw ApiError(422, "The selected currency is invalid.")

    private fun amountOf(body: JSONObject): BigDecimal =
        body.optString("amount").trim().toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: throw ApiError(422, "The amount must be greater than zero.")

    private fun checkedAddress(address: String): String =
        address.trim().takeIf { ADDRESS.matches(it) } ?: throw ApiError(422, "The address is not valid for this network.")

    private fun fee(currency: ApiStandInServer.Currency): BigDecimal = fees[currency.code] ?: BigDecimal.ZERO

    private fun minimum(currency: ApiStandInServer.Currency): BigDecimal = minimums[currency.code] ?: BigDecimal.ZERO

    /** What the user can send: the balance less the fee, never below zero. */
    private fun available(user: ApiStandInServer.User, currency: ApiStandInServer.Currency): BigDecimal =
        ((user.balances[currency.id] ?: BigDecimal.ZERO) - fee(currency)).max(BigDecimal.ZERO)

    /** The user whose receiving address this is. */
    private fun recipientOf(api: ApiStandInServer, address: String, currencyId: Int): ApiStandInServer.User? =
        api.users.firstOrNull { addressOf(it, currencyId).equals(address, ignoreCase = true) }

    companion object {
        val ADDRESS = Regex("0x[0-9a-fA-F]{40}")

        /** The user's receiving address of a currency, as GET balances gives it. */
        fun addressOf(user: ApiStandInServer.User, currencyId: Int): String =
            "0x" + MessageDigest.getInstance("SHA-256").digest("${user.id}/$currencyId".toByteArray())
                .take(20).joinToString("") { "%02x".format(it) }
    }
}
