/*
 * Declares Retrofit suspend endpoints for reading blog posts and recording views, with each
 * response wrapped in ApiEnvelope. The paths are relative to the Retrofit base URL.
 */
package blog.api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.news.remote.dto.BlogPageDto
import com.lordavo.app.data.news.remote.dto.BlogPopularDto
import com.lordavo.app.data.news.remote.dto.BlogPostDto
import com.lordavo.app.data.news.remote.dto.BlogViewCountDto

interface BlogApi {
    /**
     * The page and per_page values are sent as query parameters, for example
     * blog?page=2&per_page=10.
     */
    @GET("blog")
    suspend fun getPosts(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): ApiEnvelope<BlogPageDto>

    @GET("blog/{slug}")
    suspend fun getPost(@Path("slug") slug: String): ApiEnvelope<BlogPostDto>

    @GET("blog/popular")
    suspend fun getPopularPosts(): ApiEnvelope<BlogPopularDto>

    /**
     * Sends a POST with no body; the slug fills the path exactly as in getPost.
     */
    @POST("blog/{slug}/view")
    suspend fun incrementViewCount(
        @Path("slug") slug: String
    ): ApiEnvelope<BlogViewCountDto>
}
