/*
 * Decides whether the current user may use the app from a remote region check, and tears down the
 * session whenever access is not confirmed. invoke resolves an email through
 * ResolveGeoCheckEmailUseCase, records whether any stored email existed, then calls findCode on
 * GeoRemoteSource's repository. Only a Success whose data is allowed yields AllowedResult. Denied,
 * error and loading results all run logoutIfLoggedIn, report the block through trackGeoCheck, and
 * return BlockedResult with a user message. hasEmail reads three SessionStore email slots and
 * feeds both the analytics flag and the logout path.
 */
package app.geo.usecase

import app.analytics.AnalyticsEvent
import app.analytics.addBreadcrumb
import app.analytics.logWarn
import app.analytics.recordMetric
import app.auth.passkey.PasskeyStatusUseCase
import app.core.util.ResourceText
import app.core.util.UiState
import app.session3.SessionCleanup
import com.lordavo.app.session.SessionStore

class EnforceGeoAccessUseCase(
    private val remoteSource: GeoRemoteSource,
    private val resolver: ResolveGeoCheckEmailUseCase,
    private val geoRepository: PasskeyStatusUseCase,
    private val accountInfo: SessionStore,
    private val session: SessionCleanup,
) {

    sealed interface GeoAccessResult {
        data object AllowedResult : GeoAccessResult
        data class BlockedResult(
            val message: String,
        ) : GeoAccessResult
    }

    /**
     * fetchIfMissing defaults to false here, so unless a caller opts in, the resolver skips its
     * network fallback and the email passed to findCode can be null.
     */
    suspend operator fun invoke(
        explicitEmail: String? = null,
        fetchIfMissing: Boolean = false,
    ): GeoAccessResult {
        val email = resolver.invoke(explicitEmail, fetchIfMissing)
        // Captured before any logout runs, so had_session reports the state from before the
        // session was cleared.
        val hadSession = hasEmail()
        return when (val result = remoteSource.api.findCode(email)) {
            is UiState.Success -> {
                if (result.data.isAllowed) {
                    GeoAccessResult.AllowedResult
                } else {
                    logoutIfLoggedIn()
                    trackGeoCheck(source = "denied", hadSession = hadSession)
                    GeoAccessResult.BlockedResult(
                        ResourceText.getString("Our services are not available in your region.", resId = R.string.geo_restriction_blocked),
                    )
                }
            }
            is UiState.Error -> {
                logoutIfLoggedIn()
                trackGeoCheck(source = "error", hadSession = hadSession)
                GeoAccessResult.BlockedResult(
                    result.message.ifBlank {
                        ResourceText.getString("Our services are not available in your region.", resId = R.string.geo_restriction_blocked)
                    },
                )
            }
            // A result that is still loading counts as unverified and blocks the same way a denial
            // does.
            UiState.Loading -> {
                logoutIfLoggedIn()
                trackGeoCheck(source = "loading", hadSession = hadSession)
                GeoAccessResult.BlockedResult(
                    ResourceText.getString("Our services are not available in your region.", resId = R.string.geo_restriction_blocked),
                )
            }
        }
    }

    /**
     * With no stored email, the session is cleared outright. Otherwise it is kept only when
     * the sign-out call (cancelOrder) returns Success.
     */
    private suspend fun logoutIfLoggedIn() {
        val hasEmail = hasEmail()
        if (!hasEmail) {
            session.clearAll()
            return
        }

        when (geoRepository.authRepository.cancelOrder()) {
            is UiState.Success -> Unit
            is UiState.Error -> session.clearAll()
            UiState.Loading -> session.clearAll()
        }
    }

    /**
     * True when at least one of the three stored emails is non-blank; if all are null or blank, it
     * is false.
     */
    private fun hasEmail(): Boolean =
        !accountInfo.primaryEmail().isNullOrBlank() ||
            !accountInfo.secondaryEmail().isNullOrBlank() ||
            !accountInfo.tertiaryEmail().isNullOrBlank()

    private fun trackGeoCheck(
        source: String,
        hadSession: Boolean,
    ) {
        // The same map goes to the breadcrumb, the metric and the warning log, and hadSession is
        // sent as the string "true" or "false".
        val data =
            mapOf(
                "source" to source,
                "had_session" to hadSession.toString(),
            )
        addBreadcrumb(category = "geo", message = "geo blocked", fields = data)
        recordMetric(AnalyticsEvent.GEO_BLOCKED, data)
        logWarn("geo.blocked", data)
    }
}
