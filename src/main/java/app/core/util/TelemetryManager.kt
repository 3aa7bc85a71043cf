/*
 * Mirrors the signed-in user into Firebase Analytics, Crashlytics and Sentry. initialize launches
 * a collector in scope that passes each distinct id and email pair to setUser. identifyUser pushes
 * a caller-given id directly, or pendingUserId if none is given. Both Firebase instances are
 * obtained lazily, on first use in setUser.
 */
package app.core.util

import app.auth.mapping.UserDtoAccessors
import app.session.UserSessionState
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.sentry.Sentry
import io.sentry.protocol.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TelemetryManager(val scope: CoroutineScope, private val authRepository: UserSessionState) {
    val analyticsLazy: Lazy<FirebaseAnalytics> = lazy { Firebase.analytics }
    val telemetryLazy: Lazy<FirebaseCrashlytics> = lazy { FirebaseCrashlytics.getInstance() }
    private val analytics: FirebaseAnalytics by analyticsLazy
    private val telemetry: FirebaseCrashlytics by telemetryLazy

    /**
     * Fallback id for identifyUser. It is cleared when the flow reports no user, and after every
     * identifyUser call.
     */
    var pendingUserId: String? = null

    fun initialize() {
        scope.launch {
            // The id sent is the user's id as text, paired with the email; the pair is
            // deduplicated so setUser runs only when either part changes, including to null.
            authRepository.userFlow
                .map { user -> user?.let(UserDtoAccessors::getId)?.toString() to user?.let(UserDtoAccessors::getEmail) }
                .distinctUntilChanged()
                .collect { value ->
                    val userId = value.first
                    val firstName = value.second
                    if (userId == null) {
                        pendingUserId = null
                    }
                    setUser(userId = userId, userName = firstName)
                }
        }
    }

    private fun setUser(userId: String?, userName: String?) {
        analytics.setUserId(userId)
        // Crashlytics receives an empty string instead of null.
        telemetry.setUserId(userId.orEmpty())
        // Only a non-blank id gives "true". For example, an id of "  " gives "false".
        telemetry.setCustomKey("is_signed_in", (!userId.isNullOrBlank()).toString())
        if (!userId.isNullOrBlank()) {
            val safeUserId = userId.trim().takeIf { it.isNotEmpty() }
            if (safeUserId == null) {
                // Sentry is touched only when it is enabled, and runCatching discards any
                // exception from setUser.
                if (Sentry.isEnabled()) {
                    runCatching { Sentry.setUser(null) }
                }
            } else {
                // A null or all-whitespace name leaves username unset, so only the id is sent.
                val safeName = userName?.trim().takeIf { !it.isNullOrEmpty() }
                if (Sentry.isEnabled()) {
                    runCatching {
                        Sentry.setUser(
                            User().apply {
                                id = safeUserId
                                safeName?.let { username = it }
                            }
                        )
                    }
                }
            }
        } else {
            if (Sentry.isEnabled()) {
                runCatching { Sentry.setUser(null) }
            }
        }
    }

    fun identifyUser(id: String?) {
        // A null or whitespace-only id, such as "  ", falls back to pendingUserId.
        val resolvedId = id?.trim().takeIf { !it.isNullOrEmpty() } ?: pendingUserId
        pendingUserId = null
        // If no id resolves, nothing is sent, but pendingUserId is still cleared.
        if (resolvedId != null) {
            // The email comes from the current userState snapshot, not from userFlow.
            val currentUser = authRepository.userState.value
            setUser(userId = resolvedId, userName = currentUser?.let(UserDtoAccessors::getEmail))
        }
    }
}
