package app.auth.geo

import app.geo.usecase.EnforceGeoAccessUseCase

/**
 * Проверяет гео-доступ: при блокировке передаёт сообщение в [onBlocked] и возвращает false.
 */
suspend fun gateAuthPrimaryAction(
    useCase: EnforceGeoAccessUseCase,
    raw: String?,
    onBlocked: (String) -> Unit,
): Boolean =
    when (val r = useCase(raw)) {
        EnforceGeoAccessUseCase.GeoAccessResult.AllowedResult -> true
        is EnforceGeoAccessUseCase.GeoAccessResult.BlockedResult -> {
            // The callback runs before false is returned, so the caller can show the block message
            // and then stop the action.
            onBlocked(r.message)
            false
        }
    }
