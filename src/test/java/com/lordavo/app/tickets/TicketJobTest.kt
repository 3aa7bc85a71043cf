package com.lordavo.app.tickets

import android.net.Uri
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.TicketRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J26: from the account tab, the user creates a support ticket (an empty subject is refused first),
 * finds it in the list, opens it, replies in its chat with a text and with a file, and marks it resolved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class TicketJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserCreatesATicketRepliesWithAFileAndClosesIt() {
        val screen = signedInUser("tia@uex.test")
        val tickets = api.part<TicketRoutes>().tickets
        screen.tap("Account")
        screen.settle()
        screen.tap("Support tickets")
        assertTrue(screen.text(), screen.waitFor("No tickets yet"))

        screen.tap("Create ticket")
        assertTrue(screen.text(), screen.waitFor("Describe your question"))
        screen.type("Message=My card payment is stuck")
        screen.tap("Submit")
        assertTrue(screen.text(), screen.waitFor("The subject field is required."))
        assertTrue(tickets.isEmpty())

        screen.type("Subject=Card payment")
        screen.tap("Submit")
        assertTrue(screen.text(), screen.waitFor("Card payment"))
        screen.settle()
        assertEquals("My card payment is stuck", tickets.single().message)

        screen.tap("Card payment")
        assertTrue(screen.text(), screen.waitFor("Mark Resolved"))
        screen.tap("View the conversation and files")
        assertTrue(screen.text(), screen.waitFor("Write a message"))
        screen.type("Write a message=Here is the receipt")
        screen.settle()
        screen.tap("Send")
        assertTrue(screen.text(), screen.waitFor("Here is the receipt"))

        // An empty message shows the attach control: a file picked from the documents is sent as a reply.
        screen.tap("Attach a file")
        screen.settle()
        screen.tap("Choose file")
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Freceipt.pdf")
        shadowOf(context.contentResolver).registerInputStream(uri, "pdf bytes".byteInputStream())
        screen.pick(uri)
        assertTrue(screen.text(), screen.waitFor("receipt.pdf"))
        val ticket = tickets.single()
        assertEquals(listOf("Here is the receipt", ""), ticket.replies.map { it.message })
        assertEquals("pdf bytes", String(ticket.replies.last().files.single().bytes))

        screen.back()
        assertTrue(screen.text(), screen.waitFor("Mark Resolved"))
        screen.tap("Mark Resolved")
        assertTrue(screen.text(), screen.waitFor("This ticket is resolved and closed."))
        assertEquals(TicketRoutes.CLOSED_STATUS, ticket.statusId)
    }
}
