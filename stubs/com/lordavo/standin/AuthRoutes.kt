/*
 * Stand-in for the sign-up part of the app's REST API (a part of ApiStandInServer): POST
 * v2/registration checks the form as the backend does and keeps the registration pending, emailing
 * a confirmation token to the outbox; the account exists, and can sign in, once confirmEmail(token)
 * has run, as opening the emailed link does. Its answer is not enveloped:
 * {"response": {"status": {"message", "code"}, "records": {"status", "success"}}}.
 * Passkey sign-in: POST auth/2fa/passkey/options gives WebAuthn request options for the passkeys the
 * user has registered (AccountRoutes) with a new challenge; POST auth/2fa/passkey/login checks the
 * assertion against them (a registered credential id, the challenge it was given, a sign-in's client
 * data and the relying party's hash) and answers as a sign-in without a second factor.
 */
package com.lordavo.standin

import com.sun.net.httpserver.HttpExchange
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

class AuthRoutes : ApiStandInServer.Routes {

    class Registration(val email: String, val password: String, val firstName: String, val lastName: String, val phone: String?)

    /** Registrations waiting for their email to be confirmed, by the emailed token. */
    val pending = ConcurrentHashMap<String, Registration>()
    private val random = SecureRandom()
    /** The challenge of each email's passkey sign-in under way. */
    val passkeyChallenges = ConcurrentHashMap<String, String>()

    override fun route(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>? {
        if ("$method $path" == "POST auth/2fa/passkey/options") return passkeyOptions(api, api.body(exchange))
        if ("$method $path" == "POST auth/2fa/passkey/login") return passkeyLogin(api, api.body(exchange))
        if ("$method $path" != "POST v2/registration") return null
        val body = api.body(exchange)
        val email = body.optString("email").trim().lowercase()
        val password = body.optString("password")
        val problem = when {
            body.optString("first_name").isBlank() || body.optString("last_name").isBlank() || email.isEmpty() -> "The name and email fields are required."
            api.users.any { it.email.equals(email, ignoreCase = true) } || pending.values.any { it.email == email } -> "The email has already been taken."
            password.length < 8 -> "The password must be at least 8 characters."
            password != body.optString("password_confirmation") -> "The password confirmation does not match."
            else -> null
        }
        if (problem != null) return answer(false, problem, 422)
        val token = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        pending[token] = Registration(email, password, body.optString("first_name").trim(), body.optString("last_name").trim(), body.optString("phone").ifBlank { null })
        api.outbox.add(ApiStandInServer.Email(email, "Confirm your email", token))
        return answer(true, "Registration successful. Please confirm your email.", 200)
    }

    /** Opens the emailed link: the registration becomes a user who can sign in. */
    fun confirmEmail(api: ApiStandInServer, token: String): ApiStandInServer.User {
        val registration = pending.remove(token) ?: throw ApiStandInServer.ApiError(404, "The confirmation link is invalid.")
        return api.addUser(registration.email, registration.password, registration.firstName, registration.lastName)
    }

    private fun passkeyUser(api: ApiStandInServer, body: JSONObject): Pair<ApiStandInServer.User, List<AccountRoutes.Passkey>> {
        val email = body.optString("email").trim()
        val user = api.users.firstOrNull { it.email.equals(email, ignoreCase = true) } ?: throw ApiStandInServer.ApiError(422, "We can't find a user with that email address.")
        val passkeys = api.part<AccountRoutes>().passkeys[user.id].orEmpty()
        if (passkeys.isEmpty()) throw ApiStandInServer.ApiError(422, "No passkey is registered for this account.")
        return user to passkeys
    }

    private fun passkeyOptions(api: ApiStandInServer, body: JSONObject): Pair<Int, JSONObject> {
        val (user, passkeys) = passkeyUser(api, body)
        val challenge = b64(ByteArray(32).also { random.nextBytes(it) })
        passkeyChallenges[user.email] = challenge
        return api.ok(JSONObject().put("challenge", challenge).put("rpId", RP_ID).put("timeout", 60000).put("userVerification", "required")
            .put("allowCredentials", JSONArray(passkeys.map { JSONObject().put("type", "public-key").put("id", it.id) })))
    }

    private fun passkeyLogin(api: ApiStandInServer, body: JSONObject): Pair<Int, JSONObject> {
        val (user, passkeys) = passkeyUser(api, body)
        val challenge = passkeyChallenges.remove(user.email) ?: throw ApiStandInServer.ApiError(422, "The passkey sign-in has expired. Please try again.")
        val assertion = body.optJSONObject("assertion") ?: JSONObject()
        val response = assertion.optJSONObject("response") ?: JSONObject()
        val clientData = runCatching { JSONObject(String(Base64.getUrlDecoder().decode(response.optString("clientDataJSON")))) }.getOrNull()
        val authenticatorData = runCatching { Base64.getUrlDecoder().decode(response.optString("authenticatorData")) }.getOrNull()
        val rpHash = MessageDigest.getInstance("SHA-256").digest(RP_ID.toByteArray())
        if (passkeys.none { it.id == assertion.optString("id") } || clientData?.optString("type") != "webauthn.get" ||
            clientData.optString("challenge") != challenge || authenticatorData == null || !authenticatorData.copyOf(32).contentEquals(rpHash)
        ) throw ApiStandInServer.ApiError(422, "The passkey could not be verified.")
        val session = api.signIn(user)
        return api.ok(JSONObject().put("access_token", session.accessToken).put("refresh_token", session.refreshToken)
            .put("user_id", user.id.toString()).put("two_factor_enabled", user.twoFactorMethods.isNotEmpty()))
    }

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun answer(status: Boolean, message: String, code: Int): Pair<Int, JSONObject> =
        200 to JSONObject().put("response", JSONObject()
            .put("status", JSONObject().put("message", if (status) "ok" else message).put("code", code))
            .put("records", JSONObject().put("status", status).put("success", message)))

    companion object {
        /** The relying party of the app's passkeys, as AccountRoutes creates them. */
        const val RP_ID = "app.example"
    }
}
