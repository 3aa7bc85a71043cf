/*
 * Stand-in for the account and settings part of the app's REST API (a part of ApiStandInServer):
 * the profile (names, phone, time zone, country, state, city, address lines, tax residency, avatar upload and delete) with the
 * countries list, the password change (behind the operation second factor, X-Two-Factor-Token),
 * the authenticator setup (2fa/setup, a signed-in user's 2fa/verify, 2fa/enabled, 2fa/disabled), the transaction second factor
 * switch (2fa/toggle/transaction) and the passkeys of a user (list, creation options, register,
 * delete). Everything is kept per user in memory; GET users reads the profile back.
 */
package com.lordavo.standin

import com.lordavo.standin.ApiStandInServer.ApiError
import com.lordavo.standin.ApiStandInServer.User
import com.sun.net.httpserver.HttpExchange
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * route serves the countries list without a session and handles passkey deletion by path prefix,
 * dropping the passkey method once no passkeys are left. It matches every other request on "method
 * path" to a handler run with the session's user, and returns null for any request that none of
 * them matches. Profiles and passkey lists are created per user id on first use. setup holds the
 * authenticator secret in pendingSecret until 2fa/enabled moves it onto the user. Codes are
 * accepted for the 30-second step before, at or after api.clock(), and passkey registration needs
 * a known X-Two-Factor-Token but does not use it up.
 */
class AccountRoutes : ApiStandInServer.Routes {

    /** What a user has filled in of the profile; names live on the user. */
    class Profile {
        @Volatile var phone: String? = null
        @Volatile var timeZone: String? = null
        @Volatile var countryId: Int? = null
        @Volatile var state: String? = null
        @Volatile var city: String? = null
        @Volatile var address1: String? = null
        @Volatile var address2: String? = null
        @Volatile var zipCode: String? = null
        /** The answer to the tax residency question: "resident" or "non_resident". */
        @Volatile var residency: String? = null
        @Volatile var picture: String? = null
        @Volatile var transactionTwoFactor = false
        /** The authenticator secret of a setup not yet turned on. */
        @Volatile var pendingSecret: String? = null
        /** The code emailed to turn two-factor off, for a user whose codes come by email. */
        @Volatile var disableCode: String? = null
    }

    class Passkey(val id: String, val name: String, val device: String, val createdAt: Long)

    val profiles = ConcurrentHashMap<Int, Profile>()
    val passkeys = ConcurrentHashMap<Int, CopyOnWriteArrayList<Passkey>>()
    /** Uploaded avatars by file name. */
    val pictures = ConcurrentHashMap<String, ByteArray>()
    private val random = SecureRandom()

    fun profile(user: User): Profile = profiles.getOrPut(user.id) { Profile() }

    override fun route(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>? {
        if (method == "GET" && path == "countries/all") return api.ok(JSONArray(COUNTRIES.map { (id, code, name) ->
            JSONObject().put("id", id).put("short_name", code).put("name", name).put("phone_code", if (code == "US") 1 else 49)
        }))
        if (method == "DELETE" && path.startsWith("2fa/passkey/")) {
            val user = api.session(exchange).user
            api.takeTwoFactorToken(exchange)
            val id = path.removePrefix("2fa/passkey/")
            if (passkeys[user.id]?.removeIf { it.id == id } != true) throw ApiError(404, "Passkey not found.")
            if (passkeys[user.id].isNullOrEmpty()) user.twoFactorMethods.remove("passkey")
            return api.ok(null, "Passkey removed.")
        }
        val answer: (User) -> Pair<Int, JSONObject> = when ("$method $path") {
            "POST profile/update-personal-information" -> { user -> updatePersonal(api, user, api.body(exchange)) }
            "POST profile/update-address" -> { user -> updateAddress(api, user, api.body(exchange)) }
            "POST profile/resident-status" -> { user ->
                profile(user).residency = if (api.body(exchange).optBoolean("is_resident")) "resident" else "non_resident"
                api.ok(JSONObject().put("message", "Residency saved."))
            }
            "POST profile/upload-profile-image" -> { user -> upload(user, exchange) }
            "POST profile/delete-profile-image" -> { user ->
                val profile = profile(user)
                val picture = profile.picture ?: throw ApiError(422, "There is no profile image to delete.")
                pictures.remove(picture)
                profile.picture = null
                api.ok(JSONObject().put("message", "Profile image deleted."), "Profile image deleted.")
            }
            "POST profile/change-password" -> { user -> changePassword(api, user, exchange) }
            "POST 2fa/setup" -> { user -> setup(api, user) }
            "POST 2fa/enabled" -> { user -> enable(api, user, exchange) }
            "POST 2fa/disabled" -> { user -> disable(api, user, api.body(exchange)) }
            "POST 2fa/toggle/transaction" -> { user ->
                api.takeTwoFactorToken(exchange)
                val profile = profile(user)
                profile.transactionTwoFactor = !profile.transactionTwoFactor
                api.ok(JSONObject().put("transaction_2fa_enabled", profile.transactionTwoFactor))
            }
            "GET 2fa/passkey/list" -> { user -> api.ok(JSONArray(passkeys[user.id].orEmpty().map {
                JSONObject().put("id", it.id).put("credential_id", it.id).put("name", it.name).put("device", it.device).put("created_at", Instant.ofEpochMilli(it.createdAt).toString())
            })) }
            "POST 2fa/passkey/generate", "GET 2fa/passkey/options" -> { user -> api.ok(creationOptions(user)) }
            "POST 2fa/passkey/register" -> { user -> register(api, user, exchange) }
            else -> return null
        }
        return answer(api.session(exchange).user)
    }

    /** Fields GET users shows of the profile. */
    fun describe(user: User, json: JSONObject) {
        val profile = profile(user)
        json.put("phone", profile.phone ?: JSONObject.NULL).put("timezone", profile.timeZone ?: JSONObject.NULL)
            .put("picture", profile.picture ?: JSONObject.NULL).put("picture_thumb", profile.picture ?: JSONObject.NULL)
            .put("transaction_2fa_enabled", profile.transactionTwoFactor)
        val fields = json.optJSONObject("profile") ?: JSONObject().also { json.put("profile", it) }
        COUNTRIES.firstOrNull { it.first == profile.countryId }?.let { (id, code, name) ->
            fields.put("country", JSONObject().put("id", id).put("short_name", code).put("name", name))
        }
        fields.put("state", profile.state ?: JSONObject.NULL).put("city", profile.city ?: JSONObject.NULL)
            .put("address1", profile.address1 ?: JSONObject.NULL).put("address2", profile.address2 ?: JSONObject.NULL)
            .put("zip_code", profile.zipCode ?: JSONObject.NULL).put("transaction_2fa_enabled", profile.transactionTwoFactor)
            .put("citizenship_status", profile.residency ?: JSONObject.NULL)
    }

    private fun updatePersonal(api: ApiStandInServer, user: User, body: JSONObject): Pair<Int, JSONObject> {
        val first = body.optString("first_name").trim()
        val last = body.optString("last_name").trim()
        if (first.isEmpty() || last.isEmpty()) throw ApiError(422, "The first name and last name fields are required.")
        user.firstName = first
        user.lastName = last
        val profile = profile(user)
        if (body.has("phone")) profile.phone = body.optString("phone").takeIf { it.isNotBlank() }
        if (body.has("timezone")) profile.timeZone = body.optString("timezone").takeIf { it.isNotBlank() }
        return updateAddress(api, user, body)
    }

    private fun updateAddress(api: ApiStandInServer, user: User, body: JSONObject): Pair<Int, JSONObject> {
        val profile = profile(user)
        if (body.has("country_id") && !body.isNull("country_id")) {
            val id = body.optInt("country_id")
            if (COUNTRIES.none { it.first == id }) throw ApiError(422, "The selected country is invalid.")
            profile.countryId = id
        }
        fun text(key: String) = if (body.has(key) && !body.isNull(key)) body.optString(key).trim() else null
        text("state")?.let { profile.state = it }
        text("city")?.let { profile.city = it }
        text("address1")?.let { profile.address1 = it }
        text("address2")?.let { profile.address2 = it }
        text("zip_code")?.let { profile.zipCode = it }
        return api.ok(JSONObject().put("message", "Profile updated."), "Profile updated.")
    }

    /** multipart/form-data with an "avatar" part: the file is kept and named in the profile. */
    private fun upload(user: User, exchange: HttpExchange): Pair<Int, JSONObject> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: throw ApiError(422, "The avatar field is required.")
        val raw = exchange.requestBody.readBytes()
        val text = String(raw, Charsets.ISO_8859_1)
        val part = text.split("--$boundary").firstOrNull { "name=\"avatar\"" in it } ?: throw ApiError(422, "The avatar field is required.")
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        if (content.isEmpty()) throw ApiError(422, "The avatar must be an image.")
        val name = "${user.id}_${System.nanoTime()}.jpg"
        pictures[name] = content
        profile(user).picture = name
        return 200 to JSONObject().put("status", true).put("message", "Profile image updated.")
            .put("data", JSONObject().put("picture", name).put("pictureThumb", name))
    }

    /** The old password must match; the new one needs 8 characters, a letter and a digit. */
    private fun changePassword(api: ApiStandInServer, user: User, exchange: HttpExchange): Pair<Int, JSONObject> {
        val body = api.body(exchange)
        api.takeTwoFactorToken(exchange)
        if (body.optString("old_password") != user.password) throw ApiError(422, "The current password is incorrect.")
        val next = body.optString("new_password")
        if (next.length < 8 || next.none { it.isLetter() } || next.none { it.isDigit() }) {
            throw ApiError(422, "The password must be at least 8 characters and contain a letter and a number.")
        }
        user.password = next
        return api.ok(JSONObject().put("message", "Password changed."), "Password changed.")
    }

    private fun setup(api: ApiStandInServer, user: User): Pair<Int, JSONObject> {
        val secret = base32(ByteArray(20).also { random.nextBytes(it) })
        profile(user).pendingSecret = secret
        val url = "otpauth://totp/Uex:${user.email}?secret=$secret&issuer=Uex"
        return api.ok(JSONObject().put("secret", secret).put("qr_code", url).put("otpauth_url", url))
    }

    /** totp turns on the secret of the last setup (checking a code when one is sent); passkey needs one registered. */
    private fun enable(api: ApiStandInServer, user: User, exchange: HttpExchange): Pair<Int, JSONObject> {
        val body = api.body(exchange)
        when (val method = body.optString("method").ifBlank { "totp" }) {
            "totp" -> {
                val profile = profile(user)
                val secret = profile.pendingSecret ?: user.totpSecret?.takeIf { "totp" in user.twoFactorMethods }
                    ?: throw ApiError(422, "Set up the authenticator first.")
                val code = body.optString("code")
                if (code.isNotEmpty() && !codeFits(api, secret, code)) throw ApiError(422, ApiStandInServer.INVALID_CODE)
                user.totpSecret = secret
                profile.pendingSecret = null
                user.twoFactorMethods.add("totp")
            }
            "passkey" -> {
                api.takeTwoFactorToken(exchange)
                if (passkeys[user.id].isNullOrEmpty()) throw ApiError(422, "Register a passkey first.")
                user.twoFactorMethods.add("passkey")
            }
            else -> throw ApiError(422, "The method $method is not supported.")
        }
        return api.ok(JSONObject().put("message", "Two-factor authentication enabled."))
    }

    /**
     * Turns two-factor authentication off (the settings' Disabled: no second factor is left) with one of the
     * authenticator's codes; a user whose codes come by email gets one by email at the first try, which then does.
     */
    private fun disable(api: ApiStandInServer, user: User, body: JSONObject): Pair<Int, JSONObject> {
        val code = body.optString("code")
        val secret = user.totpSecret?.takeIf { "totp" in user.twoFactorMethods }
        val profile = profile(user)
        when {
            secret != null -> if (!codeFits(api, secret, code)) throw ApiError(422, ApiStandInServer.INVALID_CODE)
            "email" !in user.twoFactorMethods -> throw ApiError(422, "Two-factor authentication is not enabled.")
            profile.disableCode == null -> {
                val sent = "%06d".format(random.nextInt(1_000_000)).also { profile.disableCode = it }
                api.outbox.add(ApiStandInServer.Email(user.email, "Turn off two-factor authentication", sent))
                throw ApiError(422, "We have emailed you a code to turn off two-factor authentication.")
            }
            code != profile.disableCode -> throw ApiError(422, ApiStandInServer.INVALID_CODE)
        }
        profile.disableCode = null
        user.twoFactorMethods.clear()
        user.totpSecret = null
        return api.ok(JSONObject().put("message", "Two-factor authentication disabled."))
    }

    /** 2fa/verify of a signed-in user: a code of the authenticator being set up, or of the one that is on. */
    fun confirmSetup(api: ApiStandInServer, user: User, body: JSONObject): Pair<Int, JSONObject> {
        val secret = profile(user).pendingSecret ?: user.totpSecret ?: throw ApiError(422, "Set up the authenticator first.")
        if (!codeFits(api, secret, body.optString("code"))) throw ApiError(422, ApiStandInServer.INVALID_CODE)
        return api.ok(null, "Verified.")
    }

    private fun codeFits(api: ApiStandInServer, secret: String, code: String) =
        (-1..1).any { ApiStandInServer.totp(secret, api.clock() + it * 30_000L) == code }

    /** WebAuthn creation options for a new passkey of the user. */
    private fun creationOptions(user: User): JSONObject {
        val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also { random.nextBytes(it) })
        val exclude = JSONArray(passkeys[user.id].orEmpty().map { JSONObject().put("type", "public-key").put("id", it.id) })
        return JSONObject().put("challenge", challenge)
            .put("rp", JSONObject().put("id", "app.example").put("name", "Uex"))
            .put("user", JSONObject().put("id", Base64.getUrlEncoder().withoutPadding().encodeToString(user.id.toString().toByteArray()))
                .put("name", user.email).put("displayName", "${user.firstName} ${user.lastName}"))
            .put("pubKeyCredParams", JSONArray().put(JSONObject().put("type", "public-key").put("alg", -7)))
            .put("timeout", 60000).put("attestation", "none").put("excludeCredentials", exclude)
            .put("authenticatorSelection", JSONObject().put("residentKey", "required").put("userVerification", "required"))
    }

    private fun register(api: ApiStandInServer, user: User, exchange: HttpExchange): Pair<Int, JSONObject> {
        val body = api.body(exchange)
        // The token stays good for the 2fa/enabled (passkey) call that follows a registration, which uses it up.
        exchange.requestHeaders.getFirst("X-Two-Factor-Token")?.takeIf { api.twoFactorTokens.containsKey(it) }
            ?: throw ApiError(403, "Two-factor verification is required.")
        val assertion = body.optJSONObject("assertion") ?: body.optString("assertion").takeIf { it.startsWith("{") }?.let { JSONObject(it) }
        val id = assertion?.optString("id")?.takeIf { it.isNotEmpty() } ?: throw ApiError(422, "The passkey response is invalid.")
        val metadata = body.optJSONObject("metadata") ?: JSONObject()
        passkeys.getOrPut(user.id) { CopyOnWriteArrayList() }
            .add(Passkey(id, metadata.optString("name").ifBlank { "Passkey" }, metadata.optString("device"), api.clock()))
        return api.ok(null, "Passkey registered.")
    }

    private fun base32(bytes: ByteArray): String {
        val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
        val bits = bytes.joinToString("") { (it.toInt() and 0xff).toString(2).padStart(8, '0') }
        return bits.chunked(5).joinToString("") { alphabet[it.padEnd(5, '0').toInt(2)].toString() }
    }

    companion object {
        val COUNTRIES = listOf(Triple(226, "US", "United States"), Triple(82, "DE", "Germany"), Triple(225, "GB", "United Kingdom"))
    }
}
