package app.network

import app.core.util.ResourceText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * وضعیت‌های HTTP مربوط به خطای احراز هویت: 401 و 403.
 */
private val AUTH_STATUS_CODES = setOf(401, 403)

/**
 * یک پیام قابل نمایش از پاسخ JSON خطا بیرون می‌کشد.
 *
 *  - مقدار ساده: متن آن (اگر خالی نباشد).
 *  - آرایه: اولین پیامی که از اعضایش به دست بیاید.
 *  - آبجکت: پیام کلیدهای رایج (`message`، `error`، `error_message`،
 *    `msg`، `detail`، `description`)؛ اگر این پیام فقط یک پیام کلی
 *    اعتبارسنجی باشد یا وجود نداشته باشد، پیام داخل `errors` ترجیح داده
 *    می‌شود؛ در غیر این صورت اولین پیام از بقیهٔ کلیدها.
 */
fun extractMessage(element: JsonElement): String? {
    // A blank string or JSON null yields null, so a caller never gets an empty message from this
    // function.
    return when (element) {
        is JsonPrimitive -> element.contentOrNull?.trim()?.takeIf { it.isNotEmpty() }
        is JsonArray -> element.firstNotNullOfOrNull { extractMessage(it) }
        is JsonObject -> {
            // Both candidates are computed first, because which one wins depends on whether the
            // keyed message is only a generic validation phrase.
            val errorsMessage = element["errors"]?.let { extractMessage(it) }?.takeUnless { it.isBlank() }
            // List order sets priority: `{"error":"a","message":"b"}` yields "b".
            val keyedMessage = listOf("message", "error", "error_message", "msg", "detail", "description")
                .firstNotNullOfOrNull { key ->
                    element[key]?.let { extractMessage(it) }?.takeUnless { it.isBlank() }
                }
            if (errorsMessage != null) {
                if (keyedMessage == null) return errorsMessage
                // پیام‌های کلی اعتبارسنجی جای خود را به جزئیات `errors` می‌دهند.
                when (keyedMessage.trim().lowercase()) {
                    "validation error",
                    "validation failed",
                    "the given data was invalid.",
                    "the given data was invalid" -> return errorsMessage
                }
            }
            if (keyedMessage != null) return keyedMessage
            if (errorsMessage != null) return errorsMessage
            // Last resort is the first other value in document order. `errors` is skipped because
            // it already yielded nothing.
            element.entries.firstNotNullOfOrNull { (key, value) ->
                if (key == "errors") null else extractMessage(value)
            }
        }
    }
}

/**
 * پیام خطای سرور را از بدنهٔ خطای پاسخ HTTP بیرون می‌کشد؛ اگر پیامی
 * پیدا نشود، [fallback] برگردانده می‌شود.
 */
private fun extractServerMessage(
    e: HttpException,
    errorMapper: Json,
    fallback: String,
): String {
    // `use` closes the error body after one read. A missing response or body becomes an empty
    // string and ends in the fallback.
    val raw = e.response()?.errorBody()?.use { it.string() }?.trim().orEmpty()
    if (raw.isNotEmpty()) {
        // A body that is not JSON, such as an HTML page, is dropped here, so raw markup never
        // reaches the user. The app's lenient Json reads such a body as an unquoted value, so a
        // bare value counts only when it is a quoted string.
        val parsed = runCatching { errorMapper.parseToJsonElement(raw) }.getOrNull()
            ?.takeUnless { it is JsonPrimitive && !raw.startsWith('"') }
        val serverMsg = parsed?.let { extractMessage(it) }?.trim()
        if (!serverMsg.isNullOrBlank()) {
            return serverMsg
        }
    }
    return fallback
}

/**
 * پیامی برمی‌گرداند که مناسب نمایش به کاربر باشد.
 *
 *  - [HttpException] → پیام سرور ([extractServerMessage]).
 *  - نبود اینترنت ([isNoInternet]) یا خطای شبکه ([isNetworkError]) →
 *    متن بومی‌سازی‌شده، هیچ‌وقت متن خام سطح پایین.
 *  - بقیه → [Throwable.message]، مگر خالی باشد، شبیه وضعیت HTTP باشد
 *    یا متن خطای شبکه باشد؛ در این صورت [fallback].
 */
fun Throwable.toUserMessage(errorMapper: Json, fallback: String): String =
    when (this) {
        is HttpException -> extractServerMessage(this, errorMapper, fallback)
        else -> when {
            // This is checked before the generic network test so that a no-internet cause gets its
            // own text.
            isNoInternet() -> ResourceText.getString(
                "No internet connection. Please check your network and try again.",
                emptyArray(),
                2131952669,
            )
            isNetworkError() -> ResourceText.getString(
                "A network error occurred. Please try again.",
                emptyArray(),
                2131952668,
            )
            else -> message?.trim().orEmpty()
                .takeIf {
                    // This rejects status-like text such as "HTTP 500", "404" or "404 Not Found".
                    // Any text of three digits, whitespace and more is rejected too, e.g. "500
                    // items".
                    it.isNotEmpty() &&
                        !it.startsWith("HTTP ", ignoreCase = true) &&
                        !Regex("^\\d{3}$").containsMatchIn(it) &&
                        !Regex("^\\d{3}\\s+.+").containsMatchIn(it) &&
                        !isNetworkMessage(it)
                }
                ?: fallback
        }
    }

/**
 * بررسی می‌کند که خطا یا یکی از علت‌هایش [NoInternetException] باشد
 * یا پیامش از نبود اتصال اینترنت خبر دهد.
 */
fun Throwable.isNoInternet(): Boolean {
    // The whole cause chain is walked. A type or message match at any depth counts.
    var current: Throwable? = this
    while (current != null) {
        if (current is NoInternetException) return true
        val raw = current.message?.trim().orEmpty()
        // A case-insensitive substring match also catches a wrapper that copied
        // NoInternetException's message.
        if (raw.lowercase().contains("no internet connection")) return true
        current = current.cause
    }
    return false
}

/**
 * تشخیص خطاهای اتصال در زنجیرهٔ علت‌ها: استثناهای شبکهٔ جاوا یا
 * پیام‌های شناخته‌شدهٔ خطای شبکه.
 */
fun Throwable.isNetworkError(): Boolean {
    var current: Throwable? = this
    while (current != null) {
        if (current is UnknownHostException ||
            current is ConnectException ||
            current is SocketTimeoutException
        ) return true
        val msg = current.message?.trim().orEmpty()
        // The message test catches errors that are none of the three types but mention a network
        // failure, e.g. "connect timed out".
        if (msg.isNotEmpty() && isNetworkMessage(msg)) return true
        current = current.cause
    }
    return false
}

/**
 * True when either check matches anywhere in the cause chain.
 */
fun Throwable.isConnectivityError(): Boolean = isNoInternet() || isNetworkError()

/**
 * All checks are case-insensitive substring matches. "timed out" matches any message containing
 * it, not only socket timeouts.
 */
private fun isNetworkMessage(raw: String): Boolean {
    val m = raw.lowercase()
    return m.contains("unable to resolve host") ||
        m.contains("no address associated with hostname") ||
        m.contains("failed to connect") ||
        m.contains("network is unreachable") ||
        m.contains("connection refused") ||
        m.contains("connection reset") ||
        m.contains("software caused connection abort") ||
        m.contains("timed out")
}
