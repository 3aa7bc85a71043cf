package geo.repository

import app.core.util.UiState
import app.geo.api.GeoApi
import app.testing.testJson
import com.lordavo.standin.ApiStandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The region check through the real GeoApi against the API stand-in. */
class GeoRestrictionRepositoryImplTest {
    private val server = ApiStandInServer.start()
    private val repository = GeoRestrictionRepositoryImpl(
        Retrofit.Builder().baseUrl(server.apiUrl)
            .addConverterFactory(testJson.asConverterFactory("application/json".toMediaType())).build()
            .create(GeoApi::class.java),
        testJson,
        Dispatchers.Unconfined,
    )

    @After
    fun tearDown() = server.stop()

    @Test
    fun aRefusedRegionIsNotAllowedAndCarriesTheServersMessage() = runBlocking {
        // A null argument checks the caller's region, which is allowed before any region is
        // refused.
        assertEquals(true, (repository.findCode(null) as UiState.Success).data.isAllowed)
        server.refusedRegions.add("US")
        // An email-like argument still gets the refusal once "US" is refused.
        val refused = (repository.findCode("user@uex.test") as UiState.Success).data
        assertEquals(false, refused.isAllowed)
        assertEquals(server.refusalMessage, refused.message)
        assertEquals("REGION_BLOCKED", refused.reason)
        // A country code the request names is checked instead of the caller's region.
        assertEquals(true, (repository.findCode(" de ") as UiState.Success).data.isAllowed)
    }
}
