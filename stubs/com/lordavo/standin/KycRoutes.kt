/*
 * Stand-in for the identity part of the app's REST API (a part of ApiStandInServer): the KYC
 * documents a user uploads (doc/store, doc/get-all-docs), the SSN (profile/ssn-code), and the link
 * to the identity-verification backend (KycBackend): an access token for the user's applicant there
 * (sumsub/access-token) and that applicant's review (sumsub/rejected-status). Uploaded documents wait
 * for review ("pending"); review() plays the reviewer, as the backend's webhook would report it: an
 * approved applicant verifies the user and the documents, a rejected one is told why.
 */
package com.lordavo.standin

import com.ixrevan.standin.KycBackend
import com.lordavo.standin.ApiStandInServer.ApiError
import com.lordavo.standin.ApiStandInServer.User
import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

class KycRoutes : ApiStandInServer.Routes {

    /** An uploaded document: "identity" or "address", with the file's name and size. */
    class Document(val id: Int, val user: User, val type: String, val identityType: String?, val identityNumber: String?,
                   val fileName: String, val size: Int, @Volatile var status: String = "pending")

    val documents = CopyOnWriteArrayList<Document>()
    /** SSNs by user id. */
    val ssns = ConcurrentHashMap<Int, String>()
    /** The user's applicant id at the identity-verification backend. */
    val applicants = ConcurrentHashMap<Int, String>()
    /** The identity-verification backend the access tokens are for; startAll hands it in. */
    @Volatile var backend: KycBackend? = null
    private val ids = AtomicInteger(700)

    override fun route(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>? {
        val answer: (User) -> Pair<Int, JSONObject> = when ("$method $path") {
            "GET doc/get-all-docs" -> { user -> api.ok(JSONArray(documents.filter { it.user == user }.map { documentJson(it) })) }
            "POST doc/store" -> { user -> store(api, user, exchange) }
            "POST profile/ssn-code" -> { user ->
                val ssn = api.body(exchange).optString("ssn").trim()
                if (!ssn.matches(Regex("\\d{3}-?\\d{2}-?\\d{4}"))) throw ApiError(422, "The SSN must have 9 digits (123-45-6789).")
                val digits = ssn.filter { it.isDigit() }
                // Numbers the SSA never issues: area 000, 666 or 9xx, group 00, serial 0000.
                if (digits.take(3) in setOf("000", "666") || digits[0] == '9' || digits.substring(3, 5) == "00" || digits.endsWith("0000")) {
                    throw ApiError(422, "This is not a valid SSN.")
                }
                ssns[user.id] = digits
                api.ok(JSONObject().put("message", "SSN saved."), "SSN saved.")
            }
            "POST sumsub/access-token" -> { user -> api.ok(JSONObject().put("token", backend().issueToken(applicant(user).id))) }
            "POST sumsub/rejected-status" -> { user ->
                val applicant = applicants[user.id]?.let { backend().applicants[it] }
                200 to JSONObject().put("status", true).put("review_status", applicant?.reviewStatus ?: "init")
                    .put("review_answer", applicant?.reviewAnswer ?: JSONObject.NULL)
                    .put("reject_labels", JSONArray(listOfNotNull(applicant?.reviewRejectType)))
                    .put("moderation_comment", if (applicant?.reviewAnswer == "RED") "The document could not be verified." else JSONObject.NULL)
                    .put("current_status", applicant?.reviewStatus ?: "init")
            }
            else -> return null
        }
        return answer(api.session(exchange).user)
    }

    /** Fields GET users shows: whether the user has given an SSN, and whether an address (which the account part puts) is saved. */
    fun describe(user: User, json: JSONObject) {
        val profile = json.optJSONObject("profile") ?: JSONObject().also { json.put("profile", it) }
        profile.put("has_provided_ssn", ssns.containsKey(user.id)).put("is_exist_address", !profile.optString("address1").isNullOrBlank() && !profile.isNull("address1"))
    }

    /** The reviewer's answer on the user's applicant ("GREEN" approves, "RED" rejects), as the backend's webhook reports it. */
    fun review(user: User, answer: String) {
        val applicant = applicant(user)
        applicant.reviewStatus = "completed"
        applicant.reviewAnswer = answer
        if (answer == "RED") applicant.reviewRejectType = "RETRY"
        user.verified = answer == "GREEN"
        if (answer == "GREEN") documents.filter { it.user == user }.forEach { it.status = "verified" }
    }

    private fun backend(): KycBackend = backend ?: throw ApiError(503, "Identity verification is not available.")

    private fun applicant(user: User): KycBackend.Applicant {
        val backend = backend()
        return applicants[user.id]?.let { backend.applicants[it] }
            ?: backend.createApplicant().also { applicants[user.id] = it.id }
    }

    /** multipart/form-data: verification_type, identity_type and identity_number for an identity document, and the file. */
    private fun store(api: ApiStandInServer, user: User, exchange: HttpExchange): Pair<Int, JSONObject> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: throw ApiError(422, "The file field is required.")
        val fields = HashMap<String, String>()
        var file: Pair<String, Int>? = null
        for (part in String(exchange.requestBody.readBytes(), Charsets.ISO_8859_1).split("--$boundary")) {
            val headers = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
            val value = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (fileName != null) file = fileName to value.length else fields[name] = String(value.toByteArray(Charsets.ISO_8859_1))
        }
        val type = fields["verification_type"]?.trim()?.lowercase()
        if (type != "identity" && type != "address") throw ApiError(422, "The selected verification type is invalid.")
        val (fileName, size) = file?.takeIf { it.second > 0 } ?: throw ApiError(422, "The file field is required.")
        val identityNumber = fields["identity_number"]?.trim()?.takeIf { it.isNotEmpty() }
        if (type == "identity" && identityNumber == null) throw ApiError(422, "The identity number field is required.")
        documents.add(Document(ids.incrementAndGet(), user, type, fields["identity_type"]?.trim(), identityNumber, fileName, size))
        return api.ok(JSONObject().put("message", "Your document has been submitted for review."))
    }

    private fun documentJson(document: Document): JSONObject =
        JSONObject().put("id", document.id).put("user_id", document.user.id).put("filename", "${document.id}_${document.fileName}")
            .put("originalname", document.fileName).put("verification_type", document.type)
            .put("identity_type", document.identityType ?: JSONObject.NULL).put("identity_number", document.identityNumber ?: JSONObject.NULL)
            .put("status", document.status)
}
