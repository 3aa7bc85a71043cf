/*
 * Stand-in for the blog part of the app's REST API (which cannot be had here): posts kept in
 * memory, listed newest first a page at a time (an optional "search" narrows them by title and
 * excerpt), the popular ones of the week and month by their views, one post by its slug, and the
 * view count that POST blog/{slug}/view raises.
 */
package com.lordavo.standin

import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

class NewsRoutes : ApiStandInServer.Routes {

    class Post(val id: Int, val slug: String, val title: String, val excerpt: String, val content: String,
               val category: String, val publishedAt: String) {
        val views = AtomicInteger()
    }

    /** The posts, newest first. */
    val posts = CopyOnWriteArrayList<Post>()
    private val ids = AtomicInteger()

    fun addPost(title: String, excerpt: String, content: String = "<p>$excerpt</p>", category: String = "News",
                publishedAt: String = "2026-12-01T10:00:00.000000Z"): Post {
        val slug = title.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')
        return Post(ids.incrementAndGet(), slug, title, excerpt, content, category, publishedAt).also { posts.add(0, it) }
    }

    override fun route(api: ApiStandInServer, method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject>? {
        if (path != "blog" && !path.startsWith("blog/")) return null
        val parts = path.split('/')
        return when {
            method == "GET" && path == "blog" -> list(api, api.query(exchange))
            method == "GET" && path == "blog/popular" -> api.ok(JSONObject().put("week", popular()).put("month", popular()))
            method == "GET" && parts.size == 2 -> api.ok(postJson(find(parts[1])))
            method == "POST" && parts.size == 3 && parts[2] == "view" -> {
                val post = find(parts[1])
                api.ok(JSONObject().put("recorded", true).put("views_count", post.views.incrementAndGet()))
            }
            else -> null
        }
    }

    private fun list(api: ApiStandInServer, query: Map<String, String>): Pair<Int, JSONObject> {
        val search = query["search"]?.trim().orEmpty()
        val found = posts.filter { search.isEmpty() || it.title.contains(search, true) || it.excerpt.contains(search, true) }
        val perPage = query["per_page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 10
        val page = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val lastPage = maxOf(1, (found.size + perPage - 1) / perPage)
        val items = found.drop((page - 1) * perPage).take(perPage)
        return api.ok(JSONObject().put("current_page", page).put("data", JSONArray(items.map { postJson(it) }))
            .put("last_page", lastPage).put("total", found.size).put("per_page", perPage))
    }

    private fun popular() = JSONArray(posts.sortedByDescending { it.views.get() }.take(5).map { postJson(it) })

    private fun find(slug: String): Post = posts.firstOrNull { it.slug == slug } ?: throw ApiStandInServer.ApiError(404, "Post not found.")

    private fun postJson(post: Post) = JSONObject().put("id", post.id).put("title", post.title).put("slug", post.slug)
        .put("excerpt", post.excerpt).put("content", post.content).put("cover_image", "blog/${post.slug}.png")
        .put("views_count", post.views.get()).put("published_at", post.publishedAt)
        .put("categories", JSONArray().put(JSONObject().put("id", 1).put("name", post.category).put("slug", post.category.lowercase())))
}
