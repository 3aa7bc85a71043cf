package app.geo.domain

import app.core.util.UiState
import app.geo.GeoRestrictionAccess

/**
 * Asks the server whether the app may be used in the user's region.
 */
interface GeoRestrictionRepository {
    /**
     * A null or blank [countryCode] lets the server tell the region from the request.
     */
    suspend fun findCode(countryCode: String?): UiState<GeoRestrictionAccess>
}
