/*
 * Builds the notifications view model over a MockWebServer and checks the unread count on load and
 * after marking one notification read through MarkAsReadJob. Nothing calls a load; the test only
 * waits for the state to reach SUCCESS.
 */
package com.lordavo.app.feature.notifications.viewmodel

import alerts.DeleteNotificationUseCase
import alerts.GetNotificationsUseCase
import alerts.MarkAllNotificationsReadUseCase
import alerts.MarkNotificationReadUseCase
import app.notifications.remote.NotificationApi
import app.testing.answer
import app.testing.retrofit
import app.testing.testJson
import app.toast.ToastSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import notifications.LoadState
import notifications.repository.NotificationsRepositoryImpl
import notifications.viewmodel.jobs.MarkAsReadJob
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The notification list loads on creation; a notification without a read flag counts as unread. */
@OptIn(ExperimentalCoroutinesApi::class)
class NotificationsViewModelTest {
    /**
     * Started as the instance is built, so answers can be set in the test body.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun unreadCountCountsMissingFlagsAndDropsAfterMarkingOneRead() = runBlocking {
        Dispatchers.setMain(Dispatchers.Unconfined)
        // Item 1 is read, item 2 is unread and item 3 has no is_read field at all.
        server.answer(
            mapOf(
                "notifications/latest" to """{"status":true,"data":[
                    {"id":1,"type":"loan","title":"A","message":"a","is_read":true},
                    {"id":2,"type":"request","title":"B","message":"b","is_read":false},
                    {"id":3,"type":"staking","title":"C","message":"c"}]}""",
                "notifications/latest/only-modal" to """{"status":true,"data":[]}""",
                "notifications/mark-as-read/3" to """{"status":true,"data":null}""",
            ),
        )
        val repository = NotificationsRepositoryImpl(server.retrofit().create(NotificationApi::class.java), testJson, Dispatchers.Unconfined)
        val viewModel = NotificationsViewModel(
            GetNotificationsUseCase(repository),
            MarkNotificationReadUseCase(repository),
            MarkAllNotificationsReadUseCase(repository),
            DeleteNotificationUseCase(repository),
            ToastSink(CoroutineScope(Dispatchers.Unconfined)),
        )

        val loaded = withTimeout(5000) { viewModel.state.first { it.loadingState == LoadState.SUCCESS } }
        // 2 counts item 2 and item 3, whose missing flag reads as unread; item 1 is read.
        assertEquals(2, loaded.unreadCount)

        // run() is called directly, and the checks below read state.value with no wait, so the
        // update must be in place once run() returns.
        MarkAsReadJob(viewModel, 3).run()

        // Marking item 3 read takes the count from 2 to 1.
        assertEquals(1, viewModel.state.value.unreadCount)
        assertEquals(true, viewModel.state.value.notifications.single { it.id == 3 }.isRead)
    }
}
