/*
 * Asks the remote API whether the app may run in a region and wraps the answer in a UiState.
 * findCode runs on the injected dispatcher. It reads the body of a successful reply, or decodes
 * the error body as the same DTO. Any thrown error becomes UiState.Error with a user-facing
 * message.
 */
package geo.repository

import app.core.util.UiState
import app.geo.GeoRestrictionAccess
import app.network.toUserMessage
import com.lordavo.app.data.geo.remote.dto.RestrictionCheckResponseDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import app.geo.api.GeoApi
import app.geo.domain.GeoRestrictionRepository

internal class GeoRestrictionRepositoryImpl(
    val api: GeoApi,
    val json: Json,
    val context: CoroutineDispatcher,
) : GeoRestrictionRepository {

    override suspend fun findCode(countryCode: String?): UiState<GeoRestrictionAccess> {
        return withContext(context) {
            try {
                val platform = "android"
                // This keeps only the text before the first dash; a version with no dash passes
                // through unchanged.
                val version = "2.0.0".substringBefore('-')
                // " de " is sent as "de". A blank code becomes null, so no empty value is sent.
                val effectiveCode = countryCode?.trim()?.ifBlank { null }
                val response = api.checkRestriction(platform, version, effectiveCode)
                val body = when {
                    response.isSuccessful -> response.body()
                    else -> response.errorBody()?.use { errorBody ->
                        val raw = errorBody.string().trim()
                        if (raw.isEmpty()) null
                        else runCatching { json.decodeFromString(RestrictionCheckResponseDto.serializer(), raw) }.getOrNull()
                    }
                }
                val reason = body?.errors?.reason
                val isRegionBlocked = reason.equals("REGION_BLOCKED", ignoreCase = true)
                // A 404 counts as allowed
                val allowed =
                    when {
                        response.code() == 404 -> true
                        !response.isSuccessful -> false
                        body?.status != true -> false
                        isRegionBlocked -> false
                        else -> true
                    }
                UiState.Success(GeoRestrictionAccess(isAllowed = allowed, message = body?.message, reason = reason))
            } catch (t: Throwable) {
                UiState.Error(t.toUserMessage(json, "Restriction check failed"), throwable = t)
            }
        }
    }

    private companion object
}
