/*
 * Stand-in for the live-chat server, which cannot be had here. It answers the library's REST
 * paths (visitor/v2/...) and the realtime channel's task endpoint (wms/pex) over HTTP on this
 * machine, from state kept in memory: apps and their channel settings, visitors and their
 * tokens, department presence, pre-chat forms, conversations with their messages, bot triggers,
 * group chats, and calls (visitor/v3/.../media) with the call events the realtime channel hands
 * the visitor (task "poll"), where an operator's message also comes ({"time", "message": the message
 * with its "conversation_id"}). Visitors send text and files (multipart uploads, kept with their
 * bytes), delete their messages, show the operator what they type, reopen ended conversations,
 * hand a bot's conversation to an operator, and rate a conversation once it is closed (closing
 * adds the feedback card). Replies use the library's envelope {"data": ..., "error": {code, message}}.
 * Run it with main() (port as the first argument) and point the library at it with
 * UrlUtil.setServiceUrl or the system property mobilisten.service.url.
 */
package com.zoho.salesiq.standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class ChatStandInServer private constructor(private val server: HttpServer) {

    class App(val appKey: String, val accessKey: String, val screenName: String, val appId: String)

    class Department(val id: String, val name: String, @Volatile var online: Boolean, val operators: List<String>)

    class Visitor(val token: String, val wmsId: String, val avuid: String?, val cvuid: String?) {
        @Volatile var name: String? = null
        @Volatile var email: String? = null
        @Volatile var phone: String? = null
        val info = ConcurrentHashMap<String, String>()
    }

    class Message(val id: String, val clientMessageId: String?, val text: String?, val type: String, val senderType: String, val senderId: String?, val senderName: String?, val time: Long, val attachment: Attachment? = null)

    /** A file a visitor sent, with its bytes. */
    class Attachment(val fileName: String, val contentType: String, val bytes: ByteArray)

    class Conversation(val id: String, val chatId: String, val visitor: Visitor, val departmentId: String, val question: String?, @Volatile var status: String) {
        @Volatile var attenderId: String? = null
        @Volatile var attenderName: String? = null
        @Volatile var isBot = false
        @Volatile var attenderCallEnabled = true
        /** What the visitor is typing, the visitor's rating (1 to 3) and comment, and whether a transfer to an operator runs. */
        @Volatile var typingText: String? = null
        @Volatile var rating: Int? = null
        @Volatile var feedback: String? = null
        @Volatile var transferring = false
        val messages = CopyOnWriteArrayList<Message>()
    }

    /** A call of a conversation; operation is what was last done to it. */
    class Media(val id: String, val conversation: Conversation, val performedByVisitor: Boolean, @Volatile var operation: String) {
        val clientOtp = UUID.randomUUID().toString().take(8)
        val conferenceKey = UUID.randomUUID().toString()
        /** The call statistics the visitor's side reported, as their codes. */
        val activities = CopyOnWriteArrayList<Int>()
    }

    class Bot(val id: String, val type: String, val name: String?, val departmentId: String, val greeting: String)

    val apps = CopyOnWriteArrayList<App>()
    val departments = CopyOnWriteArrayList<Department>()
    val bots = CopyOnWriteArrayList<Bot>()
    val visitors = ConcurrentHashMap<String, Visitor>()
    val conversations = ConcurrentHashMap<String, Conversation>()
    val forms = ConcurrentHashMap<String, JsonObject>()
    val groupChats = ConcurrentHashMap<String, MutableList<String>>()
    val media = ConcurrentHashMap<String, Media>()
    /** Whether calls are recorded, and whether the visitor is asked first. */
    @Volatile var callRecording = false
    @Volatile var callRecordingOptIn = false
    /** Realtime events waiting for each visitor's channel (its vwmsid). */
    private val events = ConcurrentHashMap<String, java.util.concurrent.ConcurrentLinkedQueue<JsonObject>>()
    private val jwtTokens = ConcurrentHashMap<String, Visitor>()
    private val clock = AtomicLong(System.currentTimeMillis())
    private val gson = Gson()

    val url: String
        get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)

    /** A reply from the department's operator, as the operator's console would send it. */
    fun operatorReply(conversationId: String, text: String): Message {
        val conversation = conversations.getValue(conversationId)
        val operator = departments.first { it.id == conversation.departmentId }.operators.first()
        conversation.status = "connected"
        conversation.transferring = false
        conversation.attenderId = operator
        conversation.attenderName = operator
        return Message(newId(), null, text, "text", "operator", operator, operator, clock.incrementAndGet())
            .also { conversation.messages.add(it) }
            .also { message ->
                queueEvent(conversation.visitor, JsonObject().apply {
                    addProperty("time", message.time)
                    add("message", message.toJson().apply { addProperty("conversation_id", conversation.id) })
                })
            }
    }

    private fun newId() = UUID.randomUUID().toString()

    /** The operator of a conversation calls the visitor: the visitor's side hears "invite". */
    fun callVisitor(conversationId: String): Media {
        val call = Media(newId(), conversations.getValue(conversationId), false, "invite")
        media[call.id] = call
        sendEvent(call, performedByVisitor = false)
        return call
    }

    /** The operator takes the visitor's call: the visitor's side hears "accept". */
    fun answerCall(mediaId: String) = operatorCallAction(mediaId, "accept", "invite")

    /** The operator declines the visitor's call. */
    fun rejectCall(mediaId: String) = operatorCallAction(mediaId, "reject", "invite")

    /** The operator hangs up. */
    fun operatorEndCall(mediaId: String) = operatorCallAction(mediaId, "end", "accept", "connected")

    private fun operatorCallAction(mediaId: String, operation: String, vararg from: String): Media {
        val call = media.getValue(mediaId)
        check(call.operation in from) { "Call $mediaId is ${call.operation}" }
        call.operation = operation
        sendEvent(call, performedByVisitor = false)
        return call
    }

    private fun sendEvent(call: Media, performedByVisitor: Boolean) {
        val event = JsonObject().apply {
            addProperty("time", clock.incrementAndGet())
            add("data", call.toJson().apply { addProperty("performed_by_visitor", performedByVisitor) })
        }
        queueEvent(call.conversation.visitor, event)
    }

    private fun queueEvent(visitor: Visitor, event: JsonObject) {
        events.computeIfAbsent(visitor.wmsId) { java.util.concurrent.ConcurrentLinkedQueue() }.add(event)
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            route(exchange.requestMethod, exchange.requestURI.path.trim('/').split('/'), exchange)
        } catch (e: StandInError) {
            e.status to error(e.code, e.message)
        } catch (e: Exception) {
            500 to error(500, e.toString())
        }
        val bytes = reply.second.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.first, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private class StandInError(val status: Int, val code: Int, override val message: String) : Exception(message)

    private fun error(code: Int, message: String?) = JsonObject().apply {
        add("error", JsonObject().apply { addProperty("code", code); addProperty("message", message) })
    }

    private fun ok(data: JsonElement?) = 200 to JsonObject().apply { add("data", data) }

    private fun body(exchange: HttpExchange): JsonObject =
        exchange.requestBody.bufferedReader().readText().takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun JsonObject.text(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun app(screenName: String) = apps.firstOrNull { it.screenName == screenName } ?: throw StandInError(404, 1404, "No app $screenName")

    private fun visitor(exchange: HttpExchange): Visitor {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        return token?.let { visitors[it] ?: jwtTokens[it] } ?: throw StandInError(401, 1401, "Unknown visitor")
    }

    private fun conversation(id: String, exchange: HttpExchange): Conversation {
        val conversation = conversations[id] ?: throw StandInError(404, 1404, "No conversation $id")
        if (conversation.visitor !== visitor(exchange)) throw StandInError(403, 1403, "Not this visitor's conversation")
        return conversation
    }

    private fun route(method: String, path: List<String>, exchange: HttpExchange): Pair<Int, JsonObject> {
        if (path == listOf("wms", "pex") && method == "POST") return pex(body(exchange))
        if (path.size >= 4 && path[0] == "visitor" && path[1] == "v3" && path[3] == "media") return mediaRoute(method, path.drop(4), exchange)
        if (path.size < 3 || path[0] != "visitor" || path[1] != "v2") throw StandInError(404, 1404, "No such path")
        if (path.size == 3 && path[2] == "channels" && method == "POST") return channel(body(exchange))
        val app = app(path[2])
        val rest = path.drop(3)
        return when {
            rest == listOf("conversations", "annonid") && method == "PUT" -> registerVisitor(body(exchange))
            rest == listOf("jwtauthentication") && method == "POST" -> authenticate(body(exchange))
            rest == listOf("jwtauthentication", "logout") && method == "PUT" -> logout(body(exchange))
            rest.size == 3 && rest[0] == "apps" && rest[2] == "presence" && method == "GET" -> presence(query(exchange))
            rest.size == 4 && rest[0] == "apps" && rest[2] == "forms" && rest[3] == "prechat" && method == "GET" -> form(query(exchange))
            rest == listOf("conversations") && method == "POST" -> startConversation(visitor(exchange), body(exchange))
            rest.size == 2 && rest[0] == "conversations" && method == "GET" -> ok(conversation(rest[1], exchange).toJson())
            rest.size == 3 && rest[0] == "conversations" && rest[2] == "messages" && method == "POST" -> sendMessage(conversation(rest[1], exchange), body(exchange))
            rest.size == 3 && rest[0] == "conversations" && rest[2] == "messages" && method == "GET" -> messages(conversation(rest[1], exchange), query(exchange))
            rest.size == 3 && rest[0] == "conversations" && rest[2] == "missed" && method == "POST" -> leaveAsMissed(visitor(exchange), rest[1], body(exchange))
            rest.size == 3 && rest[0] == "conversations" && rest[2] == "miss" && method == "PUT" -> ok(conversation(rest[1], exchange).apply {
                if (status == "connected") throw StandInError(400, 1006, "A connected conversation cannot be missed")
                status = "missed"
            }.toJson())
            rest.size == 3 && rest[0] == "conversations" && rest[2] == "close" && method == "PUT" -> ok(conversation(rest[1], exchange).apply {
                if (status != "closed") messages.add(Message(newId(), null, "How was your conversation?", "feedback", "system", null, null, clock.incrementAndGet()))
                status = "closed"
            }.toJson())
            rest.size == 3 && rest[0] == "conversations" && rest[2] == "attachments" && method == "POST" -> upload(conversation(rest[1], exchange), exchange)
            rest.size == 4 && rest[0] == "conversations" && rest[2] == "messages" && method == "DELETE" -> {
                val conversation = conversation(rest[1], exchange)
                val message = conversation.messages.firstOrNull { it.id == rest[3] && it.senderType == "visitor" } ?: throw StandInError(404, 1404, "No message ${rest[3]} of the visitor")
                conversation.messages.remove(message)
                ok(null)
            }
            rest.size == 3 && rest[0] == "conversations" && rest[2] == "typing" && method == "PUT" -> ok(JsonObject().also { conversation(rest[1], exchange).typingText = body(exchange).text("text") })
            rest.size == 3 && rest[0] == "conversations" && rest[2] == "reopen" && method == "PUT" -> reopen(conversation(rest[1], exchange), body(exchange))
            rest.size == 3 && rest[0] == "conversations" && rest[2] == "transfer" && method == "POST" -> transfer(conversation(rest[1], exchange), body(exchange))
            rest.size == 3 && rest[0] == "conversations" && rest[2] == "rating" && method == "PUT" -> {
                val conversation = conversation(rest[1], exchange)
                val body = body(exchange)
                val rating = body.get("rating")?.asInt?.takeIf { it in 1..3 } ?: throw StandInError(400, 1400, "A rating is 1 to 3")
                if (conversation.status != "closed") throw StandInError(400, 1011, "Only an ended conversation is rated")
                conversation.rating = rating
                conversation.feedback = body.text("feedback")
                ok(null)
            }
            rest.size == 4 && rest[0] == "stats" && rest[2] == "media" && rest[3] == "activity" && method == "POST" -> {
                val call = media[rest[1]]?.takeIf { it.conversation.visitor === visitor(exchange) } ?: throw StandInError(404, 1404, "No call ${rest[1]}")
                call.activities.add(body(exchange).get("action").asInt)
                ok(null)
            }
            rest.size == 3 && rest[0] == "conversations" && rest[2] == "join" && method == "POST" -> join(conversation(rest[1], exchange), body(exchange))
            rest.size == 3 && rest[0] == "conversations" && rest[2] == "transcript" && method == "POST" -> ok(JsonObject().apply { addProperty("sent_to", conversation(rest[1], exchange).visitor.email) })
            rest.size == 3 && rest[0] == "visitors" && rest[2] == "triggers" && method == "POST" -> trigger(visitor(exchange), body(exchange))
            rest.size == 3 && rest[0] == "visitors" && rest[2] == "triggers" && method == "PUT" -> ok(JsonObject().apply { addProperty("triggered_id", body(exchange).text("triggered_id")) })
            rest.size == 3 && rest[0] == "visitors" && rest[2] == "triggers" && method == "GET" -> ok(JsonObject().apply { add("triggers", JsonArray()) })
            else -> throw StandInError(404, 1404, "No such path ${app.screenName}/${rest.joinToString("/")}")
        }
    }

    private fun channel(body: JsonObject): Pair<Int, JsonObject> {
        val app = apps.firstOrNull { it.appKey == body.text("app_key") && it.accessKey == body.text("access_key") }
            ?: throw StandInError(401, 1001, "Invalid app key or access key")
        return ok(JsonObject().apply {
            addProperty("screen_name", app.screenName)
            addProperty("app_id", app.appId)
            add("android_channel", JsonObject().apply {
                add("departments", departmentsJson())
                add("chat", JsonObject().apply {
                    addProperty("waiting_time", 120)
                    addProperty("offline_response", "Our team is away. We will reply by email.")
                    addProperty("waiting_message", "Waiting for an operator")
                })
                addProperty("app_name", "Support")
                add("call_departments", departmentsJson())
                add("license_info", JsonObject().apply { addProperty("audiocall", true) })
                add("portal_config", JsonObject().apply { addProperty("audio_call", "true") })
                add("call_configurations", JsonObject().apply {
                    addProperty("sdk_waiting_time", 60)
                    addProperty("app_name", "Support")
                    add("messages", JsonObject().apply { addProperty("waiting", "Connecting you to an operator") })
                })
                add("recording", JsonObject().apply { addProperty("audio_call", callRecording); addProperty("opt_in", callRecordingOptIn) })
                add("bots", JsonArray().apply {
                    bots.forEach { bot -> add(JsonObject().apply { addProperty("id", bot.id); addProperty("type", bot.type); addProperty("name", bot.name) }) }
                })
            })
        })
    }

    private fun departmentsJson() = JsonArray().apply {
        departments.forEach { department ->
            add(JsonObject().apply {
                addProperty("id", department.id)
                addProperty("name", department.name)
                addProperty("display_name", department.name)
                addProperty("online", department.online)
                addProperty("engaged", conversations.values.any { it.departmentId == department.id && it.status == "connected" })
                add("operators", gson.toJsonTree(department.operators))
            })
        }
    }

    private fun registerVisitor(body: JsonObject): Pair<Int, JsonObject> {
        val cvuid = body.text("cvuid")
        val avuid = body.text("avuid")
        val existing = if (cvuid != null) visitors.values.firstOrNull { it.cvuid == cvuid }
        else visitors.values.firstOrNull { it.cvuid == null && avuid != null && it.avuid == avuid }
        val visitor = existing ?: Visitor(newId(), "vwms_" + newId().take(8), body.text("avuid"), cvuid)
        body.text("name")?.let { visitor.name = it }
        body.text("email")?.let { visitor.email = it }
        body.text("phone")?.let { visitor.phone = it }
        body.getAsJsonObject("info")?.entrySet()?.forEach { (key, value) -> visitor.info[key] = value.asString }
        visitors[visitor.token] = visitor
        return ok(JsonObject().apply { addProperty("token", visitor.token); addProperty("vwmsid", visitor.wmsId) })
    }

    private fun authenticate(body: JsonObject): Pair<Int, JsonObject> {
        val jwt = body.text("jwt")?.takeIf { it.count { c -> c == '.' } == 2 } ?: throw StandInError(401, 1002, "Invalid JWT")
        val subject = jwt.substringBefore('.')
        val visitor = visitors.values.firstOrNull { it.cvuid == subject } ?: Visitor(newId(), "vwms_" + newId().take(8), null, subject).also { visitors[it.token] = it }
        val accessToken = newId()
        jwtTokens[accessToken] = visitor
        return ok(JsonObject().apply {
            addProperty("access_token", accessToken)
            addProperty("expiry", System.currentTimeMillis() + 3_600_000)
            addProperty("jwt_expiry", System.currentTimeMillis() + 86_400_000)
            add("visitor", JsonObject().apply { addProperty("id", subject); addProperty("name", visitor.name); addProperty("email", visitor.email); addProperty("phone", visitor.phone) })
        })
    }

    private fun logout(body: JsonObject): Pair<Int, JsonObject> {
        body.text("access_token")?.let { jwtTokens.remove(it) }
        return ok(JsonObject())
    }

    private fun presence(query: Map<String, String>): Pair<Int, JsonObject> = ok(JsonObject().apply {
        val components = query["components"].orEmpty().split(',')
        if ("chat" in components) add("chat", JsonObject().apply {
            addProperty("status", if (departments.any { it.online }) "online" else "offline")
            add("departments", departmentsJson())
        })
        if ("call" in components) add("call", JsonObject().apply {
            addProperty("status", if (departments.any { it.online }) "online" else "offline")
            add("departments", departmentsJson())
        })
    })

    private fun form(query: Map<String, String>): Pair<Int, JsonObject> =
        ok(forms[query["app_status"] ?: "online"])

    private fun Conversation.toJson() = JsonObject().apply {
        addProperty("id", id)
        addProperty("chat_id", chatId)
        addProperty("wms_chat_id", "wms_$chatId")
        addProperty("status", status)
        addProperty("department_id", departmentId)
        addProperty("department_name", departments.firstOrNull { it.id == departmentId }?.name)
        addProperty("attender_id", attenderId)
        addProperty("attender_name", attenderName)
        addProperty("is_bot_attender", isBot)
        addProperty("attender_call_enabled", attenderCallEnabled)
        addProperty("queue_position", if (status == "waiting") conversations.values.count { it.departmentId == departmentId && it.status == "waiting" } else 0)
        addProperty("question", question)
    }

    private fun startConversation(visitor: Visitor, body: JsonObject): Pair<Int, JsonObject> {
        val department = departments.firstOrNull { it.id == body.text("department_id") } ?: throw StandInError(400, 1003, "Unknown department")
        if (!department.online) throw StandInError(400, 1000, "Department ${department.name} is offline")
        val question = body.text("question")
        val conversation = Conversation(newId(), "chat_" + newId().take(8), visitor, department.id, question, "waiting")
        question?.let {
            conversation.messages.add(Message(newId(), body.text("question_message_id"), it, "question", "visitor", visitor.token, visitor.name, clock.incrementAndGet()))
        }
        conversations[conversation.id] = conversation
        return ok(conversation.toJson())
    }

    private fun leaveAsMissed(visitor: Visitor, id: String, body: JsonObject): Pair<Int, JsonObject> {
        val department = departments.firstOrNull { it.id == body.text("department_id") } ?: throw StandInError(400, 1003, "Unknown department")
        if (department.online) throw StandInError(400, 1001, "Department ${department.name} is online")
        val conversation = conversations[id]?.takeIf { it.visitor === visitor }
            ?: Conversation(newId(), "chat_" + newId().take(8), visitor, department.id, body.text("message"), "missed").also { conversations[it.id] = it }
        conversation.status = "missed"
        body.text("message")?.let { conversation.messages.add(Message(newId(), null, it, "question", "visitor", visitor.token, visitor.name, clock.incrementAndGet())) }
        return ok(JsonObject().apply { addProperty("chat_id", conversation.chatId); addProperty("id", conversation.id) })
    }

    private fun sendMessage(conversation: Conversation, body: JsonObject): Pair<Int, JsonObject> {
        if (conversation.status == "missed" || conversation.status == "closed") throw StandInError(400, 1004, "Conversation is ${conversation.status}")
        val clientId = body.text("client_message_id")
        val message = conversation.messages.firstOrNull { clientId != null && it.clientMessageId == clientId }
            ?: Message(newId(), clientId, body.text("text"), body.text("type") ?: "text", "visitor", conversation.visitor.token, conversation.visitor.name, clock.incrementAndGet())
                .also { conversation.messages.add(it) }
        return ok(message.toJson())
    }

    private fun Message.toJson() = JsonObject().apply {
        attachment?.let { add("attachment", JsonObject().apply { addProperty("file_name", it.fileName); addProperty("size", it.bytes.size); addProperty("content_type", it.contentType) }) }
        addProperty("id", id)
        addProperty("client_message_id", clientMessageId)
        addProperty("text", text)
        addProperty("type", type)
        addProperty("time", time)
        add("sender", JsonObject().apply { addProperty("type", senderType); addProperty("id", senderId); addProperty("name", senderName) })
    }

    /** A file message: the multipart parts "client_message_id", "type" and "file" (with its name and type). */
    private fun upload(conversation: Conversation, exchange: HttpExchange): Pair<Int, JsonObject> {
        if (conversation.status == "missed" || conversation.status == "closed") throw StandInError(400, 1004, "Conversation is ${conversation.status}")
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: throw StandInError(400, 1400, "Not a multipart request")
        val body = String(exchange.requestBody.readBytes(), Charsets.ISO_8859_1)
        val parts = body.split("--$boundary").mapNotNull { part ->
            val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val headers = part.substring(0, headerEnd)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
            name to (headers to part.substring(headerEnd + 4).removeSuffix("\r\n"))
        }.toMap()
        val (fileHeaders, content) = parts["file"] ?: throw StandInError(400, 1400, "No file")
        val attachment = Attachment(
            Regex("filename=\"([^\"]*)\"").find(fileHeaders)?.groupValues?.get(1) ?: "file",
            Regex("Content-Type: *(\\S+)", RegexOption.IGNORE_CASE).find(fileHeaders)?.groupValues?.get(1) ?: "application/octet-stream",
            content.toByteArray(Charsets.ISO_8859_1)
        )
        val clientId = parts["client_message_id"]?.second
        val message = conversation.messages.firstOrNull { clientId != null && it.clientMessageId == clientId }
            ?: Message(newId(), clientId, null, "file", "visitor", conversation.visitor.token, conversation.visitor.name, clock.incrementAndGet(), attachment)
                .also { conversation.messages.add(it) }
        return ok(message.toJson())
    }

    /** The visitor joins a conversation an operator started; the visitor's reply, if any, is its question. */
    private fun join(conversation: Conversation, body: JsonObject): Pair<Int, JsonObject> {
        body.text("question")?.let {
            conversation.messages.add(Message(newId(), null, it, "question", "visitor", conversation.visitor.token, conversation.visitor.name, clock.incrementAndGet()))
        }
        return ok(conversation.toJson())
    }

    /** An ended or missed conversation waits for an operator again, with the visitor's new question. */
    private fun reopen(conversation: Conversation, body: JsonObject): Pair<Int, JsonObject> {
        if (conversation.status != "closed" && conversation.status != "missed") throw StandInError(400, 1012, "Conversation is ${conversation.status}")
        conversation.status = "waiting"
        conversation.attenderId = null
        conversation.attenderName = null
        conversation.rating = null
        conversation.feedback = null
        body.text("question")?.let {
            conversation.messages.add(Message(newId(), body.text("question_message_id"), it, "question", "visitor", conversation.visitor.token, conversation.visitor.name, clock.incrementAndGet()))
        }
        return ok(conversation.toJson())
    }

    /** A bot's conversation goes to an operator of the department (its own when none is named). */
    private fun transfer(conversation: Conversation, body: JsonObject): Pair<Int, JsonObject> {
        if (conversation.transferring) throw StandInError(400, 1055, "A transfer is in progress")
        val department = departments.firstOrNull { it.id == (body.text("department_id") ?: conversation.departmentId) }
            ?: throw StandInError(400, 1003, "Unknown department")
        if (!department.online) throw StandInError(400, 1056, "No operator of ${department.name} is online")
        conversation.transferring = true
        conversation.isBot = false
        conversation.attenderId = null
        conversation.attenderName = null
        conversation.status = "waiting"
        return ok(conversation.toJson())
    }

    private fun messages(conversation: Conversation, query: Map<String, String>): Pair<Int, JsonObject> {
        val fromTime = query["from_time"]?.toLongOrNull()
        return ok(JsonArray().apply { conversation.messages.filter { fromTime == null || it.time > fromTime }.forEach { add(it.toJson()) } })
    }

    private fun trigger(visitor: Visitor, body: JsonObject): Pair<Int, JsonObject> {
        val type = body.text("action_type")
        val bot = bots.firstOrNull { it.type == type && (type != "custom_actions" || it.name == body.text("custom_action_name")) }
            ?: throw StandInError(404, 1005, "No trigger for $type")
        val conversation = Conversation(newId(), "chat_" + newId().take(8), visitor, bot.departmentId, null, "triggered")
        conversation.isBot = true
        conversation.attenderId = bot.id
        conversation.attenderName = bot.name
        conversation.messages.add(Message(newId(), null, bot.greeting, "text", "bot", bot.id, bot.name, clock.incrementAndGet()))
        conversations[conversation.id] = conversation
        return ok(JsonObject().apply {
            addProperty("chat_id", conversation.chatId)
            addProperty("conversation_id", conversation.id)
            addProperty("department_id", bot.departmentId)
            addProperty("bot_id", bot.id)
            addProperty("triggered_id", newId())
        })
    }

    private fun Media.toJson() = JsonObject().apply {
        addProperty("media_id", id)
        addProperty("conversation_id", conversation.id)
        addProperty("operation", operation)
        addProperty("type", "audio")
        addProperty("recording_type", if (callRecording) "audio" else null)
        addProperty("performed_by_visitor", performedByVisitor)
        add("operation_user", JsonObject().apply { addProperty("id", conversation.attenderId); addProperty("name", conversation.attenderName) })
        add("rtcp_credential", JsonObject().apply {
            addProperty("client_otp", clientOtp)
            addProperty("conference_key", conferenceKey)
            addProperty("user_id", conversation.visitor.wmsId)
        })
    }

    /**
     * The visitor's side of a call: it is created ("initiate") in a conversation with an operator who
     * takes calls, then invited, accepted, connected and ended (or cancelled, rejected, missed) in
     * that order.
     */
    private fun mediaRoute(method: String, rest: List<String>, exchange: HttpExchange): Pair<Int, JsonObject> {
        val visitor = visitor(exchange)
        if (rest.isEmpty() && method == "POST") {
            val body = body(exchange)
            val conversation = conversation(body.text("conversation_id") ?: throw StandInError(400, 1400, "No conversation"), exchange)
            if (conversation.status != "connected" || conversation.attenderId == null) throw StandInError(400, 1007, "No operator in conversation ${conversation.id}")
            if (!conversation.attenderCallEnabled) throw StandInError(400, 1008, "The operator does not take calls")
            if (media.values.any { it.conversation === conversation && it.operation in ongoingOperations }) throw StandInError(400, 1009, "A call is in progress")
            val call = Media(newId(), conversation, true, "initiate")
            media[call.id] = call
            return ok(call.toJson())
        }
        val call = media[rest.firstOrNull()]?.takeIf { it.conversation.visitor === visitor } ?: throw StandInError(404, 1404, "No call ${rest.firstOrNull()}")
        if (rest.size == 2 && rest[1] == "status" && method == "GET") return ok(JsonObject().apply { addProperty("status", call.operation) })
        if (rest.size == 1 && method == "PUT") {
            val operation = body(exchange).text("operation")
            val from = visitorTransitions[operation] ?: throw StandInError(400, 1400, "Unknown operation $operation")
            if (call.operation !in from) throw StandInError(400, 1010, "Call ${call.id} is ${call.operation}, cannot $operation")
            call.operation = operation!!
            return ok(call.toJson())
        }
        throw StandInError(404, 1404, "No such path")
    }

    private val ongoingOperations = setOf("initiate", "invite", "accept", "connected")

    /** For each operation the visitor's side may do, the operations it may follow. */
    private val visitorTransitions = mapOf(
        "invite" to setOf("initiate"),
        "accept" to setOf("invite"),
        "connected" to setOf("accept", "connected"),
        "end" to setOf("accept", "connected"),
        "cancel" to setOf("initiate", "invite"),
        "reject" to setOf("invite"),
        "miss" to setOf("invite")
    )

    /** Group chats of the realtime channel: each task changes the members of a chat. */
    private fun pex(task: JsonObject): Pair<Int, JsonObject> {
        val params = task.getAsJsonObject("params") ?: JsonObject()
        if (task.text("op") == "poll") {
            val queue = events[params.text("channel")]
            return ok(JsonObject().apply {
                add("events", JsonArray().apply { while (true) add(queue?.poll() ?: break) })
            })
        }
        val chatId = params.text("chid")
        val member = params.text("member")
        return when (task.text("op")) {
            "create", "creategroup" -> {
                val id = chatId ?: "group_" + newId().take(8)
                groupChats.putIfAbsent(id, CopyOnWriteArrayList())
                ok(JsonObject().apply { addProperty("chid", id) })
            }
            "addmember", "join", "joinandattach" -> {
                val members = groupChats[chatId] ?: throw StandInError(404, 1404, "No group chat $chatId")
                member?.let { if (it !in members) members.add(it) }
                ok(JsonObject().apply { addProperty("chid", chatId); add("members", gson.toJsonTree(members)) })
            }
            "deletemember", "quit" -> {
                val members = groupChats[chatId] ?: throw StandInError(404, 1404, "No group chat $chatId")
                members.remove(member)
                ok(JsonObject().apply { addProperty("chid", chatId); add("members", gson.toJsonTree(members)) })
            }
            "message", "infomessage" -> {
                if (chatId == null || !groupChats.containsKey(chatId)) throw StandInError(404, 1404, "No group chat $chatId")
                ok(JsonObject().apply { addProperty("chid", chatId); addProperty("msgid", params.text("msgid") ?: newId()) })
            }
            else -> throw StandInError(400, 1400, "Unknown task ${task.text("op")}")
        }
    }

    companion object {
        const val APP_KEY = "standin_app_key"
        const val ACCESS_KEY = "standin_access_key"

        /**
         * Starts the server on port (0 picks a free one) with one app, two departments (Support
         * online, Billing offline), the pre-chat forms and a welcome bot.
         */
        @JvmStatic
        fun start(port: Int = 0): ChatStandInServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val standIn = ChatStandInServer(http)
            http.createContext("/") { standIn.handle(it) }
            http.start()
            standIn.apps.add(App(APP_KEY, ACCESS_KEY, "uexsupport", "app_1"))
            standIn.departments.add(Department("dept_support", "Support", true, listOf("Ana")))
            standIn.departments.add(Department("dept_billing", "Billing", false, listOf("Ben")))
            standIn.bots.add(Bot("bot_welcome", "widget_interaction", "Welcome bot", "dept_support", "Hi! How can I help you?"))
            fun field(type: String, text: String) = JsonObject().apply {
                addProperty("text", text)
                add("meta", JsonObject().apply { add("input_card", JsonObject().apply { addProperty("type", type); addProperty("mandatory", true) }) })
            }
            listOf("online", "offline").forEach { status ->
                standIn.forms[status] = JsonObject().apply {
                    addProperty("display_name", "Support")
                    addProperty("title", if (status == "online") "Chat with us" else "Leave us a message")
                    addProperty("form_type", "traditional")
                    add("messages", JsonArray().apply {
                        add(field("name", "Your name"))
                        add(field("email", "Your email"))
                        add(field("question", "How can we help?"))
                    })
                }
            }
            return standIn
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = start(args.firstOrNull()?.toIntOrNull() ?: 0)
            println("Chat stand-in server at ${standIn.url}")
        }
    }
}
