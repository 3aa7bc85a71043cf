/*
 * Stand-in for the fisherman device-intelligence backend and the fingerprint server behind it,
 * which cannot be had here: an HTTP server on this machine that keeps what it receives in memory.
 * Fisherman side (paths the app's ResourcesService names): GET /resources/di/info answers the
 * settings of the fingerprint client ({"data": {fpKey, fpUrl, region, simulation}}, fpUrl pointing
 * at this server's fingerprint endpoint), POST /resources/di/req keeps a fingerprint request
 * ({fpRequestId, fpSimulation}), POST /resources/serviceLogger/{type} keeps an error report. These
 * need a live token in X-Access-Token and X-Client-Id "fisherman", else 401. Fingerprint side:
 * any request under /fp keeps its query and body (a payload framed as the library's PayloadCipher
 * frames it is unwrapped; the API key comes in the Authorization header or an apiKey parameter,
 * the caller's own request id in a linkedId parameter) and answers {"requestId", "visitorId"}: a new request id each time and
 * a visitor id derived from the API key and the payload received, so equal signals give an equal
 * visitor. With refusal set, every path answers that status.
 */
package com.zalmeza.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONArray
import org.json.JSONObject

class FingerprintStandInServer(port: Int = 0) {

    /** What reached the fingerprint endpoint and what it answered. */
    class Identification(val apiKey: String?, val linkedId: String?, val payload: ByteArray, val requestId: String, val visitorId: String)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val counter = AtomicLong()

    /** The client settings the info endpoint hands out. */
    @Volatile var fpKey: String? = "standin-public-key"
    @Volatile var region: String? = null
    /** The simulation the info endpoint hands out ({enabled, conf{visitorId, requestId, riskLabels}}), or null. */
    @Volatile var simulation: JSONObject? = null
    /** When set, every request is answered with this status. */
    @Volatile var refusal: Int? = null

    val identifications = CopyOnWriteArrayList<Identification>()
    /** How many requests reached the server, refused ones included. */
    val requests = AtomicInteger()
    /** How many info requests were answered. */
    val infoRequests = AtomicInteger()
    /** Bodies of the fingerprint requests sent to /resources/di/req. */
    val fingerprintRequests = CopyOnWriteArrayList<JSONObject>()
    /** Error reports, each with its "type" path segment added. */
    val errorReports = CopyOnWriteArrayList<JSONObject>()

    val url: String
        get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, JSONObject().put("error", e.toString()))
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    fun issueToken(): String = "fisherman-token-${counter.incrementAndGet()}".also { tokens.add(it) }

    fun expire(token: String) {
        tokens.remove(token)
    }

    private fun handle(exchange: HttpExchange) {
        requests.incrementAndGet()
        refusal?.let { return reply(exchange, it, JSONObject().put("error", "refused")) }
        val path = exchange.requestURI.path
        if (path.startsWith("/fp")) {
            return identify(exchange)
        }
        val token = exchange.requestHeaders.getFirst("X-Access-Token")
        if (token == null || token !in tokens || exchange.requestHeaders.getFirst("X-Client-Id") != "fisherman") {
            return reply(exchange, 401, JSONObject().put("error", "unauthorized"))
        }
        when {
            path == "/resources/di/info" && exchange.requestMethod == "GET" -> {
                val info = JSONObject()
                    .put("fpKey", fpKey ?: JSONObject.NULL)
                    .put("fpUrl", if (fpKey == null || region != null) JSONObject.NULL else "${url}fp")
                    .put("region", region ?: JSONObject.NULL)
                    .put("simulation", simulation ?: JSONObject.NULL)
                infoRequests.incrementAndGet()
                reply(exchange, 200, JSONObject().put("data", info))
            }
            path == "/resources/di/req" && exchange.requestMethod == "POST" -> {
                val request = JSONObject(String(exchange.requestBody.readBytes()))
                if (request.optString("fpRequestId").isEmpty()) {
                    return reply(exchange, 400, JSONObject().put("error", "fpRequestId missing"))
                }
                fingerprintRequests.add(request)
                reply(exchange, 200, null)
            }
            path.startsWith("/resources/serviceLogger/") && exchange.requestMethod == "POST" -> {
                val report = JSONObject(String(exchange.requestBody.readBytes()))
                errorReports.add(report.put("type", path.substringAfterLast('/')))
                reply(exchange, 200, null)
            }
            else -> reply(exchange, 404, JSONObject().put("error", "no such path"))
        }
    }

    private fun identify(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val apiKey = exchange.requestHeaders.getFirst("Authorization") ?: query["apiKey"]
        val linkedId = query["linkedId"]
        val body = exchange.requestBody.readBytes()
        // Without a body the payload travels in the query (its values, in key order, apart from
        // the key and the linked id); a single value in URL-safe Base64 is the payload's bytes.
        val values = (query - "apiKey" - "linkedId").toSortedMap().values
        val received = when {
            body.isNotEmpty() -> body
            else -> values.singleOrNull()?.let { runCatching { Base64.getUrlDecoder().decode(it) }.getOrNull() }
                ?: values.joinToString("&").toByteArray()
        }
        val payload = unframe(received)
        val digest = MessageDigest.getInstance("SHA-256").digest((apiKey ?: "").toByteArray() + payload)
        val visitorId = digest.take(10).joinToString("") { "%02x".format(it) }
        val requestId = "${System.currentTimeMillis()}.${counter.incrementAndGet()}"
        identifications.add(Identification(apiKey, linkedId, payload, requestId, visitorId))
        reply(exchange, 200, JSONObject().put("requestId", requestId).put("visitorId", visitorId))
    }

    /**
     * A PayloadCipher frame: seed, seed+3 (version), seed+7 or seed+10 (plain or encrypted),
     * seed+key size, the key, a 7-byte mask, then the data XOR the mask. Anything else is kept as
     * it came.
     */
    private fun unframe(data: ByteArray): ByteArray {
        if (data.size < 11) return data
        fun sub(b: Byte) = (b.toInt() - data[0].toInt()) and 0xff
        val mode = sub(data[2])
        val headers = sub(data[3]) + 11
        if (sub(data[1]) != 3 || (mode != 7 && mode != 10) || headers > data.size) return data
        val mask = data.copyOfRange(headers - 7, headers)
        return ByteArray(data.size - headers) { (data[headers + it].toInt() xor mask[it % 7].toInt()).toByte() }
    }

    private fun reply(exchange: HttpExchange, status: Int, body: JSONObject?) {
        val bytes = body?.toString()?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = FingerprintStandInServer(args.firstOrNull()?.toInt() ?: 0).start()
            println("fingerprint stand-in at ${server.url}, token ${server.issueToken()}")
        }

        /** The simulation object of an info answer. */
        fun simulation(visitorId: String?, requestId: String?): JSONObject =
            JSONObject().put("enabled", true).put("conf", JSONObject().put("visitorId", visitorId).put("requestId", requestId).put("riskLabels", JSONArray()))
    }
}
