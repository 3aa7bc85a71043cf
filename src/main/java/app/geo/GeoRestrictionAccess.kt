package app.geo

/**
 * The answer of the region check: whether the app may be used here, with the server's message
 * and block reason (e.g. "REGION_BLOCKED") when it gave them.
 */
data class GeoRestrictionAccess(
    val isAllowed: Boolean,
    val message: String?,
    val reason: String?,
)
