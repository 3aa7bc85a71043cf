package guard

import app.geo.usecase.EnforceGeoAccessUseCase

/**
 * Pairs [enforceGeoAccess] with a volatile [initialized] flag that is safe to read across threads.
 */
class StateHolder(
    val enforceGeoAccess: EnforceGeoAccessUseCase,
) {
    /**
     * Volatile makes writes visible to other threads but does not make check-then-set atomic.
     */
    @Volatile
    var initialized = false
}
