package com.lordavo.app.news

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.NewsRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J24: from the home tab's news teaser, search the news, open an article, and its view is counted.
 * The screen is tall, so the teaser shows without scrolling.
 */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class NewsJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserSearchesTheNewsAfterASearchThatFindsNothingAndOpensAnArticle() {
        val news = api.part<NewsRoutes>()
        val article = news.addPost("Bitcoin reaches a new high", "Markets moved on Monday.")
        news.addPost("Payment requests arrive", "Ask a friend for crypto by email.")
        val screen = signedInUser("nia@uex.test")

        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.home_news)))
        screen.tap(context.getString(R.string.home_news))
        val search = context.getString(R.string.search_news_articles)
        assertTrue(screen.text(), screen.waitFor(search))
        assertTrue(screen.text(), screen.waitFor(article.title))
        screen.type("$search=dogecoin")
        screen.settle()
        assertFalse(screen.text(), screen.shows(article.title))

        screen.tap("Clear")
        screen.settle()
        screen.type("$search=bitcoin")
        assertTrue(screen.text(), screen.waitFor(article.title))
        screen.tap(article.title)
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.news_follow_us)))

        assertTrue(screen.text(), screen.shows(article.title))
        assertEquals(1, article.views.get())
        assertTrue(api.calls.contains("POST blog/${article.slug}/view"))
    }
}
