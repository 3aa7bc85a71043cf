/*
 * Bundles several unrelated callback roles into one class that keeps a single untyped delegate and
 * casts it to whatever each method needs: a CountDownLatch for the success, failure and cancel
 * listeners, a CancellableContinuation for onComplete, a reflective Type for construct, a bottom
 * bar for onApplyWindowInsets, a URL string for parseSettingsJson, and a request object for g. The
 * constructor used decides the delegate, so only the methods matching it can be called; any other
 * method fails its cast with ClassCastException. The companion object holds stateless helpers that
 * build settings request headers and parameters.
 */
package app.infra.support

import B6.o_2
import Z1.N_2
import Z1.r_2
import android.text.TextUtils
import android.view.View
import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import io.sentry.android.core.SentryLogcatAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.util.EnumSet
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import x6.S_2
import x6.h_2
import x6.i_2
import x6.p_2
import x6.t_2
import x6.v_2
import x6.x_2
import x6.z_2

class MultiRoleHolder(val delegate: Any?) :
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?>,
    OnFailureListener,
    OnCanceledListener,
    ObjectConstructor<Any>,
    r_2,
    c6.n_2<Any?, Any?> {

    /**
     * A latch with count 1, so the first of onSuccess, onFailure or onCanceled releases any
     * waiter; later countDown calls on a zero latch change nothing.
     */
    constructor() : this(CountDownLatch(1))
    constructor(activity: HiddenActivity?) : this(
        activity.also { d6.n_2.i(it, "Activity must not be null") } as Any?,
    )
    /**
     * A null url throws IllegalArgumentException; the url becomes the delegate that
     * parseSettingsJson names in its log messages.
     */
    constructor(url: String?, @Suppress("UNUSED_PARAMETER") requestFactory: A0.c_2?) : this(
        url ?: throw IllegalArgumentException("url must not be null."),
    )

    /**
     * Builds an empty EnumSet for the enum element type carried by the delegate Type. For
     * EnumSet<TimeUnit> the single type argument is the TimeUnit class and the result is an empty
     * set; a raw EnumSet, or an argument such as a wildcard or type variable that is not a Class,
     * throws JsonIOException.
     */
    override fun construct(): Any {
        val type = delegate as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        val elemType = type.actualTypeArguments[0]
        if (elemType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        // The element type is only known at runtime; the cast is erased.
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elemType as Class<TimeUnit>)
    }

    /**
     * Sends the delegate request to the location client by one of three paths, chosen by what J
     * returns: o_2.c is tried first, then o_2.a, and otherwise a listener-based registration is
     * built; the completion source is passed into each path's callback.
     */
    override fun g(client: Any?, completionSource: Any?) {
        @Suppress("UNCHECKED_CAST")
        val source = completionSource as L6.j<Any?>
        val locationClient = client as t_2
        x6.e_2.l
        val request = delegate as B6.a_2
        val updatesFeature = o_2.c
        if (locationClient.J(updatesFeature)) {
            val service = locationClient.B() as S_2
            val callback = x6.j(source)
            service.s0(request, v_2(4, null, callback, null, null))
        } else if (locationClient.J(o_2.a)) {
            (locationClient.B() as S_2).M(request, x6.j(source))
        } else {
            // Fallback path: wraps the client and source in a listener holder, copies the
            // request's fields into a LocationRequest builder, then registers under the holder's
            // key.
            val listener = h_2(locationClient, source)
            val listenerHolder = c6.h_2(listener)
            Objects.requireNonNull(listenerHolder.b)
            val callback = Eg.c_2(listenerHolder, source)
            val registration = L6.j<Any?>()
            val builder = LocationRequest.a_2(request.c, 0L)
            builder.c = 0L
            val durationMillis = request.d
            var validThrottle = false
            d6.n_2.a("durationMillis must be greater than 0", durationMillis > 0L)
            builder.e = durationMillis
            builder.b(request.b)
            builder.c(request.a)
            builder.l = request.e
            val throttleBehavior = request.f
            var reportedBehavior: Int
            // Only 0, 1 and 2 set validThrottle, and reportedBehavior always ends equal to
            // throttleBehavior, filling the %d in the message. For example, f = 1 takes the else
            // branch with the flag set, while f = 5 leaves the flag false and reports 5.
            if (throttleBehavior != 0 && throttleBehavior != 1) {
                reportedBehavior = 2
                if (throttleBehavior != 2) {
                    reportedBehavior = throttleBehavior
                } else {
                    validThrottle = true
                }
            } else {
                reportedBehavior = throttleBehavior
                validThrottle = true
            }
            d6.n_2.c(
                validThrottle,
                "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant",
                reportedBehavior,
            )
            builder.k = throttleBehavior
            builder.h = true
            builder.m = request.g
            val locationRequest = builder.a()
            val listenerKey = listenerHolder.b
            Objects.requireNonNull(listenerKey)
            // J is asked again with the same feature; this one answer decides both whether an
            // existing entry is reused and which service call is made.
            val useUpdatesFeature = locationClient.J(updatesFeature)
            synchronized(locationClient.I) {
                val previous = locationClient.I.get(listenerKey) as p_2?
                if (previous != null && !useUpdatesFeature) {
                    Objects.requireNonNull(previous.b)
                }
                // An existing entry is reused only when the feature is absent; otherwise a new p_2
                // around the callback replaces it, while the previous entry is still handed to v_2
                // below.
                val registered = if (previous != null && !useUpdatesFeature) previous else p_2(callback)
                locationClient.I.put(listenerKey, registered)
                if (useUpdatesFeature) {
                    val service = locationClient.B() as S_2
                    val keyName = listenerKey.a()
                    val update = v_2(2, if (previous == null) null else previous, registered, null, keyName)
                    service.K(update, locationRequest, i_2(null, registration))
                } else {
                    val service = locationClient.B() as S_2
                    val requestWrapper = x_2(locationRequest, null, false, false, false, false, Long.MAX_VALUE)
                    val resultCallback = x6.g_2(registration, registered)
                    val keyName = listenerKey.a()
                    service.z(z_2(1, requestWrapper, null, registered, null, resultCallback, keyName))
                }
            }
            // Runs after either branch; registration was passed to both service calls, and source
            // is attached to it here through G6.n_2.
            registration.a.p(G6.n_2(10, source))
        }
    }

    companion object {
        /**
         * Rejects a null access object with NullPointerException before wrapping
         * T7.a_2.a(keyBytes) as the delegate.
         */
        fun fromKeyBytes(keyBytes: ByteArray?, secretKeyAccess: G7.s_2?): MultiRoleHolder {
            if (secretKeyAccess == null) {
                throw NullPointerException("SecretKeyAccess required")
            }
            return MultiRoleHolder(T7.a_2.a(keyBytes))
        }

        /**
         * Null values are skipped, so a missing setting produces no header at all rather than an
         * empty one.
         */
        fun putHeaderIfNotNull(request: k8.a_2, key: String, value: String?) {
            if (value != null) {
                request.c.put(key, value)
            }
        }

        /**
         * Query parameters for the settings request; source is settings.i as decimal text, and
         * instance is added only when settings.f is neither null nor empty, so an empty id leaves
         * the key out.
         */
        fun buildAppInfoParams(settings: n8.g_2): HashMap<String, String> =
            HashMap<String, String>().apply {
                put("build_version", settings.h)
                put("display_version", settings.g)
                put("source", Integer.toString(settings.i))
                val instanceId = settings.f
                if (!TextUtils.isEmpty(instanceId)) {
                    put("instance", instanceId)
                }
            }

        /**
         * Adds the fixed client headers plus per-device values from settings; any null setting is
         * dropped by putHeaderIfNotNull. The installation id is read after casting settings.e.c()
         * to f8.c_2.
         */
        fun addCrashlyticsHeaders(
            request: k8.a_2,
            settings: n8.g_2,
        ) {
            putHeaderIfNotNull(request, "X-CRASHLYTICS-GOOGLE-APP-ID", settings.a)
            putHeaderIfNotNull(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            putHeaderIfNotNull(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "20.0.6")
            putHeaderIfNotNull(request, "Accept", "application/json")
            putHeaderIfNotNull(request, "X-CRASHLYTICS-DEVICE-MODEL", settings.b)
            putHeaderIfNotNull(request, "X-CRASHLYTICS-OS-BUILD-VERSION", settings.c)
            putHeaderIfNotNull(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settings.d)
            putHeaderIfNotNull(request, "X-CRASHLYTICS-INSTALLATION-ID", (settings.e.c() as f8.c_2).a)
        }
    }

    /**
     * An exception takes priority over cancellation: a failed task resumes with its exception, a
     * canceled task without exception cancels the continuation with no cause, and only otherwise
     * is the result delivered.
     */
    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val continuation = delegate as CancellableContinuation<Any?>
        val exception = task.exception
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }

    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Failure counts down just like success, so a waiter on the latch is released without learning
     * which outcome occurred.
     */
    override fun onFailure(e: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Copies three inset values into the bar's n, o and p fields, calls g on the bar, and returns
     * the same insets object.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: N_2,
    ): N_2 {
        val bottomInset = insets.a()
        val bar = delegate as BaseTransientBottomBar<*>
        bar.n = bottomInset
        bar.o = insets.b()
        bar.p = insets.c()
        bar.g()
        return insets
    }

    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * If the request failed or the body cannot be parsed, returns null.
     *
     * @param response HTTP response containing settings as JSON
     * @return the settings JSON, or null
     */
    fun parseSettingsJson(response: k8.b_2): JSONObject? {
        val status = response.a
        val logger = c8.d_2.a
        logger.c("Settings response code was: $status")
        val url = delegate as String
        // Only 200 to 203 are parsed; 204 and every other code, including redirects and errors,
        // take the else branch and return null.
        return when (status) {
            HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_CREATED,
            HttpURLConnection.HTTP_ACCEPTED, HttpURLConnection.HTTP_NOT_AUTHORITATIVE,
            -> {
                val body = response.b
                // Any exception from the JSONObject constructor, such as for an empty or
                // non-object body, is caught; the URL and raw body are logged before returning
                // null.
                try {
                    JSONObject(body)
                } catch (e: Exception) {
                    logger.d("Failed to parse settings JSON from $url", e)
                    logger.d("Settings response $body", null)
                    null
                }
            }

            else -> {
                // The error line is written only when logger.a(6) returns true; the null result is
                // the same either way.
                if (logger.a(6)) {
                    SentryLogcatAdapter.e(
                        "FirebaseCrashlytics",
                        "Settings request failed; (status: $status) from $url",
                        null,
                    )
                }
                null
            }
        }
    }
}
