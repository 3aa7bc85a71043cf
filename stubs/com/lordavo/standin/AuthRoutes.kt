/*
 * Stand-in for the sign-up part of the app's REST API (a part of ApiStandInServer): POST
 * v2/registration checks the form as the backend does and keeps the registration pending, emailing
 * a confirmation token to the outbox; the account exists, and can sign in, once confirmEmail(token)
 * has run, as opening the emailed link does. Its answer is not enveloped:
 * {"response": {"status": {"message", "code"}, "records": {"status", "success"}}}.
 */
package com.lordavo.standin

import com.sun.net.httpserver.HttpExchange
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class AuthRoutes : ApiStandInServer.Routes {

    class Registration(val email: String, val password: String, val firstName: String, val lastName: String, val phone: String?)

    /** Registrations waiting for their email to be confirmed, by the emailed token. */
    val pending = ConcurrentHashMap<String, Registration>()
    private val random = SecureRandom()

    override fun route(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>? {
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

    private fun answer(status: Boolean, message: String, code: Int): Pair<Int, JSONObject> =
        200 to JSONObject().put("response", JSONObject()
            .put("status", JSONObject().put("message", if (status) "ok" else message).put("code", code))
            .put("records", JSONObject().put("status", status).put("success", message)))
}
