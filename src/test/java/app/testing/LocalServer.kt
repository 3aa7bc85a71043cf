package app.testing

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The app's Json settings (the dependency graph's Json builder). */
val testJson = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
    isLenient = true
}

/** A Retrofit over the local server, built like the app's: base path /api/ and the Json converter. */
fun MockWebServer.retrofit(): Retrofit =
    Retrofit.Builder()
        .baseUrl(url("/api/"))
        .addConverterFactory(testJson.asConverterFactory("application/json".toMediaType()))
        .build()

fun MockWebServer.reply(body: String, code: Int = 200) {
    enqueue(MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body))
}

/** Answers each request by its path under /api/ (query left out) from [replies]; other paths get 404. */
fun MockWebServer.answer(replies: Map<String, String>) {
    dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
        override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest): MockResponse =
            replies[request.path!!.substringBefore('?').removePrefix("/api/")]
                ?.let { MockResponse().setHeader("Content-Type", "application/json").setBody(it) }
                ?: MockResponse().setResponseCode(404)
    }
}
