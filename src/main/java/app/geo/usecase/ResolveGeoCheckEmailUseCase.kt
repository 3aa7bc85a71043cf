/*
 * Picks an email for the geo check on the given dispatcher by trying sources in priority order:
 * the explicit argument, the cached session email, the email in the session token, then optionally
 * a KYC API call. Each candidate is trimmed and empty values are skipped. Null is returned when
 * nothing qualifies.
 */
package app.geo.usecase

import app.auth.token.JwtEmailExtractor
import app.core.util.UiState
import app.kyc.api2.KycApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.lordavo.app.session.DeviceInfoUtils
import com.lordavo.app.session.SessionStore

class ResolveGeoCheckEmailUseCase(
    private val session: SessionStore,
    private val emailService: KycApi,
    private val scope: CoroutineDispatcher
) {

    suspend operator fun invoke(explicitEmail: String? = null, fetchIfMissing: Boolean = true): String? =
        withContext(scope) {
            val directEmail = explicitEmail?.trim()?.takeUnless { it.isEmpty() }
            if (!directEmail.isNullOrEmpty()) return@withContext directEmail
            val cachedEmail =
                session.cachedEmail()
                    ?.trim()
                    ?.takeUnless { it.isEmpty() }
            if (!cachedEmail.isNullOrEmpty()) return@withContext cachedEmail
            JwtEmailExtractor.extractEmail(DeviceInfoUtils.sessionToken(session))?.let { return@withContext it }
            // The network fallback runs only when fetchIfMissing is true and a primary email is
            // stored; otherwise the result is null.
            if (!fetchIfMissing) return@withContext null
            if (session.primaryEmail().isNullOrBlank()) return@withContext null
            when (val result = emailService.submitAddressDetails(forceRefresh = false)) {
                is UiState.Success -> result.data.email.trim().takeIf { it.isNotEmpty() }
                is UiState.Error, UiState.Loading -> null
            }
        }
}
