package app.geo.usecase

import app.geo.domain.GeoRestrictionRepository

/**
 * Holds the repository whose findCode performs the geo access check.
 */
class GeoRemoteSource(
    val api: GeoRestrictionRepository
)
