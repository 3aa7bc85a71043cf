package app.auth.geo

import app.geo.usecase.EnforceGeoAccessUseCase
import guard.StateHolder

/**
 * Возвращает сообщение о блокировке или null, если доступ разрешён.
 */
suspend fun postLogoutGeoCheck(holder: StateHolder, raw: String?): String? =
    when (val r = holder.enforceGeoAccess(raw)) {
        // Null means access is allowed; any non-null string is the message to show.
        EnforceGeoAccessUseCase.GeoAccessResult.AllowedResult -> null
        is EnforceGeoAccessUseCase.GeoAccessResult.BlockedResult -> r.message
    }
