/*
 * Opens a news post by slug over a MockWebServer and checks the detail state: the view count from
 * recording the view, the post's HTML and the latest-news list. The test builds a real repository
 * and view model on unconfined dispatchers, calls load, then waits for a Content state whose
 * latest news is no longer loading.
 */
package com.lordavo.app.feature.news.viewmodel

import app.buycrypto.state.LimitHolder
import app.buycrypto.state.RateHolder
import app.buycrypto.state.WalletHolder
import app.network.ApiUrlResolver
import app.news.state.NewsState
import app.testing.answer
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import blog.api.BlogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import news.repository.NewsRepositoryImpl
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** A news post opened from a link, against a local server. */
@OptIn(ExperimentalCoroutinesApi::class)
class NewsDetailViewModelTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        Dispatchers.resetMain()
    }

    /**
     * One list entry with slug post-<id>; the blog answer holds eight of them.
     */
    private fun post(id: Int) = """{"id":$id,"title":"Post $id","slug":"post-$id","views_count":3}"""

    @Test
    fun postShowsItsRecordedViewsAndTheLatestNewsWithoutItself() = runBlocking {
        Dispatchers.setMain(Dispatchers.Unconfined)
        server.start()
        server.answer(
            mapOf(
                "blog/post-2" to """{"status":true,"data":{"id":2,"title":"Post 2","slug":"post-2","content":"<p>Hi</p>","views_count":3}}""",
                "blog/post-2/view" to """{"status":true,"data":{"recorded":true,"views_count":4}}""",
                "blog" to """{"status":true,"data":{"current_page":1,"last_page":1,"data":[${(1..8).joinToString(",") { post(it) }}]}}""",
            ),
        )
        val io = Dispatchers.Unconfined
        val repository = NewsRepositoryImpl(server.retrofit().create(BlogApi::class.java), ApiUrlResolver(), testJson, io)
        val viewModel = NewsDetailViewModel(LimitHolder(repository), RateHolder(repository), WalletHolder(repository), ToastSink(CoroutineScope(io)))

        viewModel.load("post-2", arrayListOf())

        val content = withTimeout(5000) {
            // Waits past any Content state that is still loading the latest news.
            viewModel.state.first { it is NewsState.Content && !it.isLatestNewsLoading }
        } as NewsState.Content
        // 4 comes from the view-record answer while the post answer says 3, so the recorded count
        // replaces the loaded one.
        assertEquals(4, content.viewsCount)
        assertEquals("<p>Hi</p>", content.contentHtml)
        // The list answer holds post-1 to post-8. post-2, the post that is open, is left out and
        // only six remain, so post-8 is dropped too.
        assertEquals(listOf("post-1", "post-3", "post-4", "post-5", "post-6", "post-7"), content.latestNewsItems.map { it.slug })
    }
}
