package app.geo.api

import com.lordavo.app.data.geo.remote.dto.RestrictionCheckResponseDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The region check. It needs no sign-in (its path is in noAuthPaths); the raw Response is
 * returned because a refusal comes as an error status whose body is read too.
 */
interface GeoApi {
    @GET("geo/restriction-check")
    suspend fun checkRestriction(
        @Query("platform") platform: String,
        @Query("version") version: String,
        @Query("country_code") countryCode: String?,
    ): Response<RestrictionCheckResponseDto>
}
