/*
 * Clears session-related state across six collaborators in one call. clearAll runs them in a fixed
 * order on the calling thread, and an exception from any step stops the steps after it.
 */
package app.session3

import app.account.contract.IdStore
import app.account.contract.SessionHandler
import app.analytics.AppAnalytics
import app.kyc.api2.KycApi
import com.lordavo.app.session.SessionStore
import app.wallets.contract.WalletsActions

class SessionCleanup(
    private val cache: SessionStore,
    private val preferences: KycApi,
    private val tokenStore: WalletsActions,
    private val analytics: AppAnalytics,
    private val profile: SessionHandler,
    private val settings: IdStore,
) {
    fun clearAll() {
        cache.clear()
        preferences.clearKycCache()
        tokenStore.clear()
        analytics.clearGlobalProperties()
        profile.close()
        settings.clearAll()
    }
}
