/*
 * Loads the ticket list through TicketsListLoadJob against a MockWebServer that answers the status
 * and ticket endpoints, then reads the view model's state without waiting. Status 1 is served with
 * the name Open. Ticket 6 points at status 9, which is not served, so its status name falls back
 * to an em dash. The same dash fills a ticket's date text, since neither served ticket has a date.
 */
package com.lordavo.app.feature.tickets.viewmodel

import app.network.ApiUrlResolver
import app.session.UserSessionState
import app.testing.answer
import app.testing.retrofit
import app.testing.testJson
import app.tickets.coroutines.TicketsListLoadJob
import app.tickets.fetch.TicketsRepositoryImpl
import app.toast.ToastSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import tickets.api.TicketApi

/** The ticket list: statuses first, then the tickets, each showing its status by name. */
@OptIn(ExperimentalCoroutinesApi::class)
class TicketsListViewModelTest {
    /**
     * Started as soon as the test object is built, and shut down in tearDown.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun ticketsShowTheirStatusNameAndAnUnknownStatusShowsADash() = runBlocking {
        Dispatchers.setMain(Dispatchers.Unconfined)
        server.answer(
            mapOf(
                "tickets/status" to """{"status":true,"data":[{"id":1,"name":"Open","color":"green","is_default":1}]}""",
                "tickets" to """{"status":true,"data":{"data":[
                    {"id":5,"user_id":1,"ticket_status_id":1,"subject":"Card","code":"T-5"},
                    {"id":6,"user_id":1,"ticket_status_id":9,"subject":"Bank","code":"T-6"}],
                    "current_page":1,"last_page":1,"total":2,"per_page":50}}""",
            ),
        )
        val repository = TicketsRepositoryImpl(
            server.retrofit().create(TicketApi::class.java), ApiUrlResolver(), UserSessionState(), testJson, Dispatchers.Unconfined,
        )
        val viewModel = TicketsListViewModel(repository, ToastSink(CoroutineScope(Dispatchers.Unconfined)))

        // State is read right after run with no wait, which relies on the Unconfined dispatchers
        // finishing the load before run returns.
        TicketsListLoadJob(viewModel).run()

        val state = viewModel.state.value
        assertEquals(false, state.isLoading)
        assertEquals(listOf(5 to "Open", 6 to "\u2014"), state.tickets.map { it.id to it.statusName })
        // The code comes from the served field. dateText is a dash because the served tickets have
        // no date.
        assertEquals(listOf("T-5", "\u2014"), listOf(state.tickets[0].code, state.tickets[1].dateText))
    }
}
