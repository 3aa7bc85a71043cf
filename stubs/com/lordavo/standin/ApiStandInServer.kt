/*
 * Stand-in for the app's REST API, which cannot be had here: an HTTP server on this machine that
 * answers under /api/ from state kept in memory, with the backend's envelope
 * {"status", "message", "data"} ("errors" on a failure). It holds users with their passwords and
 * second factor (email codes, which it generates and keeps in its outbox, and authenticator codes
 * computed from the user's secret as RFC 6238 does), their sessions (JWT-shaped access tokens
 * that expire, refresh tokens that are rotated on use), currencies with their USD rates, the
 * users' balances, and the region check (the region requests come from, and the regions it
 * refuses, with its message). A password reset request emails a reset token to the outbox.
 * A password sign-in of a user with a second factor opens a challenge
 * whose session token and refresh token work only once a code is verified. Run it with main()
 * (port as the first argument), or start it with the other stand-ins and point the app at them
 * with startAll().
 */
package com.lordavo.standin

import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.standin.KycBackend
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.zalmeza.standin.FingerprintStandInServer
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.salesiq.standin.ChatStandInServer
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject

class ApiStandInServer private constructor(private val server: HttpServer) {

    class User(val id: Int, val email: String, @Volatile var password: String, @Volatile var firstName: String, @Volatile var lastName: String, val country: String) {
        /** The second factor the user has turned on: "email", "totp" or both; empty for none. */
        val twoFactorMethods = CopyOnWriteArraySet<String>()
        /** The authenticator secret (Base32), once the user has one. */
        @Volatile var totpSecret: String? = null
        @Volatile var verified = true
        /** Identity checks waived for the user (is_kyc_skip): with a second factor on, the verification gate lets the user through. */
        @Volatile var kycSkip = false
        /** Amounts held, by currency id. */
        val balances = ConcurrentHashMap<Int, BigDecimal>()
    }

    class Currency(val id: Int, val code: String, val name: String, val symbol: String, val decimal: Int, val type: String, val network: String?, val chain: String?, val chainCode: String?, val isBase: Boolean = false)

    /** A USD price and its change over 24 hours, in percent. */
    class Rate(@Volatile var price: BigDecimal, @Volatile var change24h: BigDecimal)

    /** An email the server sent, with the code it carries. */
    class Email(val to: String, val subject: String, val code: String)

    /** A signed-in session: its access token lasts until expiresAt, its refresh token until used. */
    class Session(val user: User, val accessToken: String, val refreshToken: String, @Volatile var expiresAt: Long)

    /**
     * A password sign-in waiting for its second factor, or (with an action, such as "withdraw")
     * an operation of a signed-in user waiting for the methods it requires.
     */
    class Challenge(val id: String, val user: User, val sessionToken: String, val refreshToken: String, val action: String? = null,
                    val methods: Set<String> = user.twoFactorMethods) {
        @Volatile var emailCode: String? = null
        @Volatile var emailCodeExpiresAt = 0L
    }

    class ApiError(val status: Int, override val message: String, val errors: JSONObject? = null) : Exception(message)

    /** The calls of one part of the API, answered in a file of its own: null for a call that is not its. */
    fun interface Routes {
        fun route(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>?
    }

    /** A movement of a user's funds, as the transaction history lists it; details holds what its kind adds. */
    class Transaction(val id: Int, val user: User, val type: String, val currencyId: Int, val amount: BigDecimal,
                      @Volatile var status: String, val createdAt: Long, val details: JSONObject = JSONObject())

    val users = CopyOnWriteArrayList<User>()
    val currencies = CopyOnWriteArrayList<Currency>()
    val rates = ConcurrentHashMap<Int, Rate>()
    /** Every email sent, oldest first. */
    val outbox = CopyOnWriteArrayList<Email>()
    val sessions = ConcurrentHashMap<String, Session>()
    /** Every request received, as "METHOD path" below /api/. */
    val calls = CopyOnWriteArrayList<String>()
    val challenges = ConcurrentHashMap<String, Challenge>()
    /** The tokens of met operation challenges, each good for one X-Two-Factor-Token. */
    val twoFactorTokens = ConcurrentHashMap<String, Challenge>()
    /** Every transaction of every user, oldest first. */
    val transactions = CopyOnWriteArrayList<Transaction>()
    private val transactionIds = AtomicInteger(5000)
    /** The parts of the API that files of their own answer. */
    val parts: List<Routes> = listOf(
        CryptoRoutes(),
        HomeRoutes(),
        NewsRoutes(), TicketRoutes(), PaymentRequestRoutes(),
        ExchangeRoutes(),
        SavingsRoutes(),
        CashRoutes(),
        AccountRoutes(),
        TransactionRoutes(),
        TradeRoutes(),
        AuthRoutes(),
        KycRoutes(),
    )
    private val refreshTokens = ConcurrentHashMap<String, Session>()
    private val userIds = AtomicInteger(100)
    private val random = SecureRandom()
    private val signingKey = ByteArray(32).also { random.nextBytes(it) }

    /** How long an access token lives. */
    @Volatile var accessTokenLifetimeMillis = 15 * 60 * 1000L
    /** The region the server places this machine's requests in, as it would from their address. */
    @Volatile var clientRegion = "US"
    /** Regions (ISO 3166 two-letter codes) the region check refuses, and what it says then. */
    val refusedRegions = CopyOnWriteArraySet<String>()
    @Volatile var refusalMessage = "Our services are not available in your region."
    /** The clock of tokens, codes and the authenticator. */
    @Volatile var clock: () -> Long = System::currentTimeMillis

    val url: String
        get() = "http://127.0.0.1:${server.address.port}/"

    /** The base URL the app's Retrofit services take. */
    val apiUrl: String
        get() = "${url}api/"

    fun stop() = server.stop(0)

    /** Points the app's base-URL settings (app.api.url, app.web.url, app.images.url) at this server. */
    fun pointAppHere() = apply {
        System.setProperty("app.api.url", apiUrl)
        System.setProperty("app.web.url", apiUrl)
        System.setProperty("app.images.url", apiUrl)
    }

    fun addUser(email: String, password: String, firstName: String = "Alex", lastName: String = "Morgan", country: String = "US"): User =
        User(userIds.incrementAndGet(), email, password, firstName, lastName, country).also { users.add(it) }

    /** Turns on sign-in codes by email. */
    fun enableEmailCodes(user: User) {
        user.twoFactorMethods.add("email")
    }

    /** Turns on the authenticator with a new secret, which it returns (Base32). */
    fun enableAuthenticator(user: User): String {
        val secret = base32(ByteArray(20).also { random.nextBytes(it) })
        user.totpSecret = secret
        user.twoFactorMethods.add("totp")
        return secret
    }

    inline fun <reified T : Routes> part(): T = parts.filterIsInstance<T>().single()

    /** Records a transaction of the user and returns it. */
    fun addTransaction(user: User, type: String, currencyId: Int, amount: BigDecimal, status: String = "completed",
                       details: JSONObject = JSONObject()): Transaction =
        Transaction(transactionIds.incrementAndGet(), user, type, currencyId, amount, status, clock(), details).also { transactions.add(it) }

    /** The code of the last email sent to the address, or null. */
    fun lastEmailCode(to: String): String? = outbox.lastOrNull { it.to.equals(to, ignoreCase = true) }?.code

    /** A session for the user, as a completed sign-in gives; what the app stores as its tokens. */
    fun signIn(user: User): Session = newSession(user, newToken(user, "access"), newToken(user, "refresh"))

    /** Makes the access token out of date, as time would. */
    fun expireAccessToken(token: String) {
        sessions[token]?.expiresAt = 0L
    }

    private fun newToken(user: User, kind: String): String {
        fun encode(json: JSONObject) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toString().toByteArray())
        val now = clock() / 1000
        val header = encode(JSONObject().put("alg", "HS256").put("typ", "JWT"))
        val payload = encode(
            JSONObject().put("sub", user.id.toString()).put("email", user.email).put("typ", kind)
                .put("iat", now).put("jti", UUID.randomUUID().toString())
        )
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(signingKey, "HmacSHA256")) }
        val signature = Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal("$header.$payload".toByteArray()))
        return "$header.$payload.$signature"
    }

    private fun newSession(user: User, accessToken: String, refreshToken: String): Session =
        Session(user, accessToken, refreshToken, clock() + accessTokenLifetimeMillis).also {
            sessions[accessToken] = it
            refreshTokens[refreshToken] = it
        }

    private fun endSession(session: Session) {
        sessions.remove(session.accessToken)
        refreshTokens.remove(session.refreshToken)
    }

    private fun sendEmailCode(challenge: Challenge) {
        val code = "%06d".format(random.nextInt(1_000_000))
        challenge.emailCode = code
        challenge.emailCodeExpiresAt = clock() + CODE_LIFETIME_MILLIS
        outbox.add(Email(challenge.user.email, if (challenge.action == null) "Your sign-in code" else "Your confirmation code", code))
    }

    /** Whether the code passes one of the user's second factors for this challenge. */
    private fun codeMatches(challenge: Challenge, method: String?, code: String): Boolean {
        val user = challenge.user
        val email = "email" in challenge.methods && method != "totp" && code == challenge.emailCode && clock() < challenge.emailCodeExpiresAt
        val secret = user.totpSecret
        val authenticator = "totp" in challenge.methods && method != "email" && secret != null &&
            (-1..1).any { step -> totp(secret, clock() + step * TOTP_STEP_MILLIS) == code }
        return email || authenticator
    }

    /** The challenge is met: its session token becomes the access token, its refresh token works. */
    private fun complete(challenge: Challenge): Session {
        challenges.remove(challenge.id)
        return newSession(challenge.user, challenge.sessionToken, challenge.refreshToken)
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.path
            if (!path.startsWith("/api/")) throw ApiError(404, "Not found.")
            val apiPath = path.removePrefix("/api/").trim('/')
            calls.add("${exchange.requestMethod} $apiPath")
            route(exchange.requestMethod, apiPath, exchange)
        } catch (e: ApiError) {
            e.status to JSONObject().put("status", false).put("message", e.message).put("errors", e.errors ?: JSONObject.NULL)
        } catch (e: Exception) {
            500 to JSONObject().put("status", false).put("message", e.toString())
        }
        if (exchange.responseCode != -1) return // a part that answered with bytes of its own (a file download)
        val bytes = reply.second.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.first, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject> = when ("$method $path") {
        "POST auth/session" -> login(body(exchange))
        "POST auth/2fa/challenge/send" -> resendCode(body(exchange))
        "POST auth/login" -> completeLogin(body(exchange))
        "POST 2fa/verify" -> verify(exchange, body(exchange))
        "POST auth/refresh", "POST authentication/refresh" -> refresh(body(exchange))
        "POST auth/logout" -> endSession(session(exchange)).let { ok(null, "Logged out.") }
        "POST auth/forgot-password" -> forgotPassword(body(exchange))
        "GET users" -> ok(userJson(session(exchange).user))
        "GET geo/restriction-check" -> restrictionCheck(query(exchange))
        "GET currencies" -> ok(JSONArray(currencies.map { currencyJson(it) }))
        "GET courses/rates" -> ok(JSONArray(rates.entries.sortedBy { it.key }.map { (id, rate) ->
            JSONObject().put("currency_id", id).put("price", rate.price.toPlainString()).put("change_percent_24h", rate.change24h.toPlainString())
        }))
        "GET balances" -> ok(balancesJson(session(exchange).user))
        "POST 2fa/challenge/create" -> createChallenge(session(exchange).user, body(exchange))
        "POST 2fa/challenge/send" -> sendChallengeCode(session(exchange).user, body(exchange))
        "POST 2fa/challenge/verify" -> verifyChallenge(session(exchange).user, body(exchange))
        else -> parts.firstNotNullOfOrNull { it.route(this, method, path, exchange) } ?: throw ApiError(404, "Not found.")
    }

    /** An operation's challenge: the user's second factors met by a code (not a passkey), or email codes for a user with none. */
    private fun createChallenge(user: User, body: JSONObject): Pair<Int, JSONObject> {
        val methods = (user.twoFactorMethods - "passkey").ifEmpty { setOf("email") }
            // The action totp_with_email (the passkeys' two codes) asks for the email code as well.
            .let { if (body.optString("action") == "totp_with_email") it + "email" else it }
        val challenge = Challenge("ch_${UUID.randomUUID()}", user, "", "", body.optString("action").ifBlank { "operation" }, methods)
        challenges[challenge.id] = challenge
        val list = JSONArray(methods.toList())
        return ok(JSONObject().put("challenge_id", challenge.id).put("primary_methods", list).put("required_methods", list))
    }

    private fun actionChallenge(user: User, id: String): Challenge =
        challenges[id]?.takeIf { it.action != null && it.user == user } ?: throw ApiError(422, "The verification has expired. Please try again.")

    private fun sendChallengeCode(user: User, body: JSONObject): Pair<Int, JSONObject> {
        val challenge = actionChallenge(user, body.optString("challenge_id"))
        if ("email" !in challenge.methods) throw ApiError(422, "Email codes are not enabled for this account.")
        sendEmailCode(challenge)
        return ok(null, "A new code has been sent to your email.")
    }

    /** Each method the challenge requires needs its code; the answer is a token for X-Two-Factor-Token. */
    private fun verifyChallenge(user: User, body: JSONObject): Pair<Int, JSONObject> {
        val challenge = actionChallenge(user, body.optString("challenge_id"))
        val verifications = body.optJSONArray("verifications") ?: JSONArray()
        val met = (0 until verifications.length()).mapNotNull { verifications.optJSONObject(it) }
            .filter { codeMatches(challenge, it.optString("method"), it.optString("code")) }.map { it.optString("method") }
        if (!met.containsAll(challenge.methods)) throw ApiError(422, INVALID_CODE)
        challenges.remove(challenge.id)
        val token = newToken(user, "2fa")
        twoFactorTokens[token] = challenge
        return ok(JSONObject().put("token", token))
    }

    /** The met challenge whose token the request carries (X-Two-Factor-Token), used up by this call. */
    fun takeTwoFactorToken(exchange: HttpExchange): Challenge =
        exchange.requestHeaders.getFirst("X-Two-Factor-Token")?.let { twoFactorTokens.remove(it) }
            ?: throw ApiError(403, "Two-factor verification is required.")

    private fun login(body: JSONObject): Pair<Int, JSONObject> {
        val email = body.optString("email").trim()
        val password = body.optString("password")
        if (email.isEmpty() || password.isEmpty()) {
            throw ApiError(422, "The email and password fields are required.")
        }
        val user = users.firstOrNull { it.email.equals(email, ignoreCase = true) && it.password == password }
            ?: throw ApiError(422, "These credentials do not match our records.")
        if (user.twoFactorMethods.isEmpty()) {
            val session = signIn(user)
            return ok(
                JSONObject().put("access_token", session.accessToken).put("refresh_token", session.refreshToken)
                    .put("user_id", user.id.toString()).put("two_factor_enabled", false)
            )
        }
        val challenge = Challenge("ch_${UUID.randomUUID()}", user, newToken(user, "2fa"), newToken(user, "refresh"))
        challenges[challenge.id] = challenge
        if ("email" in user.twoFactorMethods) sendEmailCode(challenge)
        val methods = JSONArray(user.twoFactorMethods.toList())
        return ok(
            JSONObject().put("session", challenge.sessionToken).put("challenge_id", challenge.id)
                .put("refresh_token", challenge.refreshToken).put("user_id", user.id.toString())
                .put("two_factor_enabled", true).put("primary_methods", methods).put("required_methods", methods)
        )
    }

    private fun resendCode(body: JSONObject): Pair<Int, JSONObject> {
        val challenge = challenges[body.optString("challenge_id")] ?: throw ApiError(422, "The verification has expired. Please sign in again.")
        if ("email" !in challenge.user.twoFactorMethods) throw ApiError(422, "Email codes are not enabled for this account.")
        sendEmailCode(challenge)
        return ok(null, "A new code has been sent to your email.")
    }

    /** Emails a password-reset token to a user the server holds. */
    private fun forgotPassword(body: JSONObject): Pair<Int, JSONObject> {
        val email = body.optString("email").trim()
        if (email.isEmpty()) throw ApiError(422, "The email field is required.")
        val user = users.firstOrNull { it.email.equals(email, ignoreCase = true) }
            ?: throw ApiError(422, "We can't find a user with that email address.")
        val token = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        outbox.add(Email(user.email, "Reset your password", token))
        return ok(null, "We have emailed your password reset link.")
    }

    /** auth/login: the challenge's session with one verification (or a plain code). */
    private fun completeLogin(body: JSONObject): Pair<Int, JSONObject> {
        val challenge = challenges[body.optString("challenge_id")]?.takeIf { it.sessionToken == body.optString("session") }
            ?: throw ApiError(422, "The verification has expired. Please sign in again.")
        val verification = body.optJSONArray("verifications")?.optJSONObject(0)
        val code = verification?.optString("code") ?: body.optString("code")
        if (!codeMatches(challenge, verification?.optString("method"), code)) throw ApiError(422, INVALID_CODE)
        val session = complete(challenge)
        return ok(
            JSONObject().put("access_token", session.accessToken).put("refresh_token", session.refreshToken)
                .put("user_id", session.user.id.toString()).put("two_factor_enabled", true)
        )
    }

    /** 2fa/verify: with a challenge's session token (method "login") it completes the sign-in; with a session's, it checks a setup's code. */
    private fun verify(exchange: HttpExchange, body: JSONObject): Pair<Int, JSONObject> {
        val token = bearer(exchange)
        val challenge = challenges.values.firstOrNull { it.sessionToken == token }
            ?: return part<AccountRoutes>().confirmSetup(this, session(exchange).user, body)
        val method = body.optString("method").takeIf { it == "email" || it == "totp" }
        if (!codeMatches(challenge, method, body.optString("code"))) throw ApiError(422, INVALID_CODE)
        complete(challenge)
        return ok(null, "Verified.")
    }

    private fun refresh(body: JSONObject): Pair<Int, JSONObject> {
        val old = refreshTokens[body.optString("refresh_token")] ?: throw ApiError(401, "The refresh token is invalid.")
        endSession(old)
        val session = signIn(old.user)
        return ok(
            JSONObject().put("access_token", session.accessToken).put("refresh_token", session.refreshToken)
                .put("user_id", session.user.id.toString())
        )
    }

    /** A non-blank two-letter country_code names the region; else it is the one requests come from. */
    private fun restrictionCheck(query: Map<String, String>): Pair<Int, JSONObject> {
        val region = query["country_code"]?.trim()?.takeIf { it.matches(Regex("[A-Za-z]{2}")) }?.uppercase() ?: clientRegion
        if (region in refusedRegions) {
            throw ApiError(403, refusalMessage, JSONObject().put("reason", "REGION_BLOCKED").put("region", region))
        }
        return 200 to JSONObject().put("status", true).put("message", JSONObject.NULL).put("data", JSONObject().put("region", region))
    }

    fun userJson(user: User): JSONObject {
        val country = COUNTRIES[user.country]
        val verification = JSONObject().put("is_verified", user.verified).put("is_identity_verified", user.verified)
            .put("is_address_verified", user.verified).put("is_sub_verified", user.verified)
        return JSONObject().put("id", user.id).put("email", user.email).put("first_name", user.firstName)
            .put("last_name", user.lastName).put("full_name", "${user.firstName} ${user.lastName}")
            .put("profile", JSONObject().put("country", country?.let {
                JSONObject().put("id", it.first).put("short_name", user.country).put("name", it.second)
            } ?: JSONObject.NULL))
            .put("verification", verification).put("is_kyc_skip", user.kycSkip)
            .put("two_factor_enabled", user.twoFactorMethods.isNotEmpty())
            .also { json -> parts.filterIsInstance<AccountRoutes>().forEach { it.describe(user, json) } }
            .also { json -> parts.filterIsInstance<KycRoutes>().forEach { it.describe(user, json) } }
    }

    fun currencyJson(currency: Currency): JSONObject =
        JSONObject().put("id", currency.id).put("name", currency.name).put("code", currency.code).put("symbol", currency.symbol)
            .put("decimal", currency.decimal).put("logo", "${currency.code.lowercase()}.png").put("type", currency.type)
            .put("is_base", currency.isBase).put("network", currency.network ?: JSONObject.NULL)
            .put("chain", currency.chain?.let { JSONObject().put("title", it).put("short_name", currency.chainCode) } ?: JSONObject.NULL)
            .put("has_destination_tag", false)

    fun balancesJson(user: User): JSONArray = JSONArray(currencies.mapIndexedNotNull { index, currency ->
        val amount = user.balances[currency.id] ?: return@mapIndexedNotNull null
        val usd = amount.multiply(rates[currency.id]?.price ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)
        val address = MessageDigest.getInstance("SHA-256").digest("${user.id}/${currency.id}".toByteArray())
            .take(20).joinToString("") { "%02x".format(it) }
        JSONObject().put("id", user.id * 100 + currency.id).put("currency_id", currency.id).put("balance", amount.toPlainString())
            .put("balanceUsd", usd.toPlainString()).put("sort", index + 1).put("address", "0x$address").put("hash", JSONObject.NULL)
    })

    private fun bearer(exchange: HttpExchange): String? =
        exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()

    fun session(exchange: HttpExchange): Session =
        bearer(exchange)?.let { sessions[it] }?.takeIf { clock() < it.expiresAt } ?: throw ApiError(401, "Unauthenticated.")

    fun ok(data: Any?, message: String? = null) =
        200 to JSONObject().put("status", true).put("message", message ?: JSONObject.NULL).put("data", data ?: JSONObject.NULL)

    fun body(exchange: HttpExchange): JSONObject =
        exchange.requestBody.bufferedReader().readText().takeIf { it.isNotBlank() }?.let { JSONObject(it) } ?: JSONObject()

    fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    /** This server with the live-chat, identity-verification and fingerprint stand-ins. */
    class StandIns(
        val api: ApiStandInServer,
        val chat: ChatStandInServer,
        val kyc: KycBackend,
        val fingerprint: FingerprintStandInServer,
        private val settings: Map<String, String?>,
        private val snsApiUrl: String,
    ) {
        /** Stops the servers and gives the settings back the values they had before startAll. */
        fun stop() {
            api.stop()
            chat.stop()
            kyc.stop()
            fingerprint.stop()
            settings.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
            UrlUtil.setServiceUrl(null)
            SNSMobileSDK.apiUrl = snsApiUrl
        }
    }

    companion object {
        const val INVALID_CODE = "The verification code is invalid or has expired."
        private const val CODE_LIFETIME_MILLIS = 10 * 60 * 1000L
        private const val TOTP_STEP_MILLIS = 30_000L
        private const val BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        private val SETTINGS = listOf("app.api.url", "app.web.url", "app.images.url", "mobilisten.service.url", "mobilisten.app.key", "mobilisten.access.key", "sns.api.url")
        /** Country ids and names of the regions users come from. */
        private val COUNTRIES = mapOf("US" to (226 to "United States"), "DE" to (82 to "Germany"), "GB" to (225 to "United Kingdom"))

        /**
         * Starts the server on port (0 picks a free one) with its currencies (USDT, BTC, ETH and
         * USD) and their rates; it holds no users until addUser.
         */
        @JvmStatic
        fun start(port: Int = 0): ApiStandInServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val standIn = ApiStandInServer(http)
            http.createContext("/") { standIn.handle(it) }
            http.start()
            standIn.currencies.addAll(
                listOf(
                    Currency(1, "USDT", "Tether", "₮", 2, "crypto", "TRC20", "Tron", "TRX", isBase = true),
                    Currency(2, "BTC", "Bitcoin", "₿", 8, "crypto", "BTC", "Bitcoin", "BTC", isBase = true),
                    Currency(3, "ETH", "Ethereum", "Ξ", 6, "crypto", "ERC20", "Ethereum", "ETH", isBase = true),
                    Currency(4, "USD", "US Dollar", "$", 2, "fiat", null, null, null, isBase = true),
                )
            )
            standIn.rates[1] = Rate(BigDecimal("1.00"), BigDecimal("0.01"))
            standIn.rates[2] = Rate(BigDecimal("64250.00"), BigDecimal("1.85"))
            standIn.rates[3] = Rate(BigDecimal("3120.50"), BigDecimal("-0.72"))
            standIn.rates[4] = Rate(BigDecimal("1.00"), BigDecimal("0"))
            return standIn
        }

        /**
         * Starts this server and the live-chat, identity-verification and fingerprint stand-ins,
         * and points the app's settings at them (app.api.url, app.web.url, app.images.url,
         * mobilisten.service.url, sns.api.url).
         */
        @JvmStatic
        fun startAll(): StandIns {
            val settings = SETTINGS.associateWith { System.getProperty(it) }
            val snsApiUrl = SNSMobileSDK.apiUrl
            val api = start().pointAppHere()
            val chat = ChatStandInServer.start()
            System.setProperty("mobilisten.service.url", chat.url)
            UrlUtil.setServiceUrl(chat.url)
            System.setProperty("mobilisten.app.key", ChatStandInServer.APP_KEY)
            System.setProperty("mobilisten.access.key", ChatStandInServer.ACCESS_KEY)
            val kyc = KycBackend(0).apply { start() }
            System.setProperty("sns.api.url", kyc.url())
            // The library reads its setting once; a run that loaded it before is pointed here too.
            SNSMobileSDK.apiUrl = kyc.url()
            api.part<KycRoutes>().backend = kyc
            return StandIns(api, chat, kyc, FingerprintStandInServer().start(), settings, snsApiUrl)
        }

        /** The authenticator code of a Base32 secret at a time (RFC 6238: HMAC-SHA1, 30 s, 6 digits). */
        @JvmStatic
        fun totp(secret: String, timeMillis: Long): String {
            val bits = secret.uppercase().filter { it in BASE32 }.map { BASE32.indexOf(it) }
            val key = ByteArray(bits.size * 5 / 8) { i ->
                (0 until 8).fold(0) { acc, b -> val bit = i * 8 + b; (acc shl 1) or ((bits[bit / 5] shr (4 - bit % 5)) and 1) }.toByte()
            }
            val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
            val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / TOTP_STEP_MILLIS).array())
            val offset = hash[hash.size - 1].toInt() and 0xf
            val binary = ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
            return "%06d".format(binary % 1_000_000)
        }

        private fun base32(bytes: ByteArray): String {
            val bits = bytes.joinToString("") { (it.toInt() and 0xff).toString(2).padStart(8, '0') }
            return bits.chunked(5).joinToString("") { BASE32[it.padEnd(5, '0').toInt(2)].toString() }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = start(args.firstOrNull()?.toIntOrNull() ?: 0)
            println("API stand-in server at ${standIn.apiUrl}")
        }
    }
}
