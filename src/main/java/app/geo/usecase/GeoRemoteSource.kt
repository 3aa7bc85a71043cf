package app.geo.usecase

import verification.CodeVerifier

/**
 * Holds the verifier whose findCode performs the geo access check.
 */
class GeoRemoteSource(
    val api: CodeVerifier
)
