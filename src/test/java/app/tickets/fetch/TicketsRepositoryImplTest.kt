/*
 * Runs TicketsRepositoryImpl against a MockWebServer through the real TicketApi and the shared
 * Json settings, and checks the UiState each fetch returns. Each test queues replies in the order
 * the calls will consume them, calls one repository method, then reads what was sent with
 * takeRequest to check the path and query. Dispatchers.Unconfined is passed as the repository's
 * dispatcher, and every call is made from inside runBlocking.
 */
package app.tickets.fetch

import app.core.util.UiState
import app.holds.tickets.TicketDetail
import app.holds.tickets.TicketRepliesBundle
import app.holds.tickets.TicketsPage
import app.network.ApiUrlResolver
import app.session.UserSessionState
import app.testing.reply
import app.testing.retrofit
import app.testing.testJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tickets.api.TicketApi

/** Ticket listing and its paging, replies, priorities and the error results, over TicketApi. */
class TicketsRepositoryImplTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server with an empty
     * queue, and tearDown shuts that server down.
     */
    private val server = MockWebServer().apply { start() }
    private val repository = TicketsRepositoryImpl(
        server.retrofit().create(TicketApi::class.java),
        ApiUrlResolver(),
        UserSessionState(),
        testJson,
        Dispatchers.Unconfined,
    )

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun ticketListIsTheFirstPageWithItsPagingAndStatusFilter() = runBlocking {
        server.reply(
            """{"status":true,"data":{"data":[
                {"id":5,"user_id":1,"ticket_status_id":2,"subject":"Card","code":"T-5",
                 "files":[{"id":9,"filename":"a.png","original_name":"scan.png"}]}],
                "current_page":1,"last_page":3,"total":41,"per_page":20}}""",
        )

        val page = (repository.fetchCoin(2) as UiState.Success<TicketsPage>).data

        val ticket = page.tickets.single() as TicketDetail
        assertEquals(5, ticket.ticketId)
        assertEquals("scan.png", ticket.files[0].originalName)
        // The paging numbers come from the reply body, so perPage is 20 even though the request
        // asked for 50.
        assertEquals(listOf(1, 3, 41, 20), listOf(page.currentPage, page.lastPage, page.total, page.perPage))
        // The list always requests page 1 with per_page 50, and the status passed to fetchCoin
        // becomes status_id.
        assertEquals("/api/tickets?page=1&per_page=50&status_id=2", server.takeRequest().path)

        // This reply names its list tickets instead of nesting data, and it still gives an empty
        // page; with a null status, status_id is left out of the query.
        server.reply("""{"status":true,"data":{"tickets":[],"current_page":1,"last_page":1,"total":0}}""")
        assertEquals(emptyList<Any>(), (repository.fetchCoin(null) as UiState.Success<TicketsPage>).data.tickets)
        assertEquals("/api/tickets?page=1&per_page=50", server.takeRequest().path)
    }

    @Test
    fun repliesKeepTheirPageAndTheAvatarResolvesAgainstTheImageHost() = runBlocking {
        server.reply(
            """{"status":true,"data":{"user":{"id":1,"full_name":"Ann","picture":{"name":"a.jpg","path":"/uploads/user-profile/a.jpg"}},
                "admins":[{"id":2,"full_name":"Support"}],
                "ticket_replies":{"current_page":2,"last_page":4,"total":7,"per_page":2,"next_page_url":"n",
                    "data":[{"id":3,"user_id":1,"ticket_id":5,"message":"Hi","user_type":"user"}]}}}""",
        )

        // fetchStatus(5) asks for the replies of ticket 5 with page 1 and per_page 100 fixed in
        // the query, as the recorded path below shows.
        val bundle = (repository.fetchStatus(5) as UiState.Success<TicketRepliesBundle>).data

        // The relative picture path is joined to the image host supplied through ApiUrlResolver.
        assertEquals("https://api.service.example/uploads/user-profile/a.jpg", bundle.userAvatarUrl)
        // Admins are reduced to their full names.
        assertEquals(listOf("Support"), bundle.admins)
        assertEquals(2, bundle.ticketReplies.currentPage)
        assertEquals("n", bundle.ticketReplies.nextPageUrl)
        assertEquals("Hi", bundle.ticketReplies.replies.single().message)
        assertEquals("/api/tickets/reply?id=5&page=1&per_page=100", server.takeRequest().path)
    }

    @Test
    fun prioritiesLoadOnceAndFailedCallsReturnErrors() = runBlocking {
        // A body with status false becomes UiState.Error carrying the server's message, and that
        // failure is not kept, since the next call reaches the server again.
        server.reply("""{"status":false,"message":"Priorities are unavailable"}""")
        assertEquals("Priorities are unavailable", (repository.fetchConfig() as UiState.Error).message)

        server.reply("""{"status":true,"data":{"1":"Low","2":"High"}}""")
        val priorities = repository.fetchConfig()
        assertEquals(UiState.Success(linkedMapOf("1" to "Low", "2" to "High")), priorities)
        // The third call returns the same map without a new request, which is why requestCount
        // stays 2.
        assertEquals(priorities, repository.fetchConfig())
        assertEquals(2, server.requestCount)

        server.reply("""{"status":true,"data":null}""")
        // A success flag with null data is still turned into an error.
        assertEquals("Missing data.", (repository.fetchOrder(5) as UiState.Error).message)
        // For a 422 body, the first message under errors is preferred over the top-level message.
        server.reply("""{"errors":{"subject":["The subject field is required."]},"message":"The given data was invalid."}""", code = 422)
        val created = repository.fetchTransfer("", "Help", "high", null)
        assertEquals("The subject field is required.", (created as UiState.Error).message)
        // Nothing was taken from the queue before, so takeRequest returns the first request of
        // this test, the failed priorities call.
        assertTrue(server.takeRequest().path!!.endsWith("/api/tickets/priority"))
    }
}
