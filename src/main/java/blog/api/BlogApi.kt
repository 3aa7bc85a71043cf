package blog.api

import Gg.f_2
import Gg.o_2
import Gg.s_2
import Gg.t_2
import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.news.remote.dto.BlogPageDto
import com.lordavo.app.data.news.remote.dto.BlogPopularDto
import com.lordavo.app.data.news.remote.dto.BlogPostDto
import com.lordavo.app.data.news.remote.dto.BlogViewCountDto

/**
 * Every call suspends and returns its payload inside an ApiEnvelope.
 */
interface BlogApi {
    /**
     * page and perPage are sent as given, with no range check here.
     */
    @f_2("blog")
    suspend fun getPosts(
        @t_2("page") page: Int,
        @t_2("per_page") perPage: Int
    ): ApiEnvelope<BlogPageDto>

    /**
     * A single post is looked up by slug, not by a numeric id.
     */
    @f_2("blog/{slug}")
    suspend fun getPost(@s_2("slug") slug: String): ApiEnvelope<BlogPostDto>

    /**
     * The popular list takes no paging arguments.
     */
    @f_2("blog/popular")
    suspend fun getPopularPosts(): ApiEnvelope<BlogPopularDto>

    @o_2("blog/{slug}/view")
    suspend fun incrementViewCount(
        @s_2("slug") slug: String
    ): ApiEnvelope<BlogViewCountDto>
}
