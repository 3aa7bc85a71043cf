/*
 * Each test writes one document's files into a temporary folder, builds a software chip from them,
 * installs it for the IsoDep shadow and starts a connector server. read then runs the reader
 * against both and blocks until a Result arrives. States before that Result are kept in order, so
 * the success test can compare the full status sequence. The other tests change the birth date,
 * its format or a signed data group to reach each failure.
 */
package com.ixrevan.sns.nfc

import com.ixrevan.sns.nfc.api.SNSRalbevanNfcDocumentReader
import com.ixrevan.sns.nfc.api.SNSRalbevanNfcDocumentReaderFactory
import com.ralbevan.standin.ChipFiles
import com.ralbevan.standin.ConnectorServer
import com.ralbevan.standin.SoftwareChip
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowIsoDep
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Reads the stand-in chip through the connector against the stand-in connector server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChipIsoDepShadow::class])
class WebSocketDocumentReaderTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: ConnectorServer
    private lateinit var chip: SoftwareChip
    /**
     * A blocking queue, because the reader reports states through its callback and read waits on
     * them with a timeout.
     */
    private val states = LinkedBlockingQueue<SNSRalbevanNfcDocumentReader.State>()
    private val statuses = mutableListOf<SNSRalbevanNfcDocumentReader.State>()

    @Before
    fun setUp() {
        // The chip's birth and expiry fields, 740812 and 300415, are the dates that read passes as
        // "1974-08-12" and "2030-04-15".
        ChipFiles.write(folder.root, "L898902C3", "ERIKSSON", "ANNA MARIA", "740812", "300415")
        chip = SoftwareChip(folder.root)
        ChipIsoDepShadow.chip = chip
        // The client id matches the "sns-client" that read passes to the factory.
        server = ConnectorServer(0, setOf("sns-client"), "Basic c25zLWNsaWVudDpzZWNyZXQ=", 5000)
        server.startAndWait()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun read(documentNumber: String, dateOfBirth: String, format: String = "yyyy-MM-dd"): SNSRalbevanNfcDocumentReader.Result {
        val reader = SNSRalbevanNfcDocumentReaderFactory.create("sns-client", "secret", server.url()) { _, _ -> }
        reader.start(ShadowIsoDep.newInstance(), documentNumber, dateOfBirth, "2030-04-15", "validation-1", format) { states.add(it) }
        while (true) {
            // A reader that never finishes fails the test after 60 seconds instead of hanging it.
            val state = states.poll(60, TimeUnit.SECONDS) ?: throw AssertionError("no result")
            if (state is SNSRalbevanNfcDocumentReader.Result) return state
            statuses.add(state)
        }
    }

    @Test
    fun readsChipWithBacPassiveAndActiveAuthentication() {
        val result = read("L898902C3", "1974-08-12")

        val passport = JSONObject((result as SNSRalbevanNfcDocumentReader.ResultSuccess).data!!)
        assertEquals("BAC", passport.getString("accessControl"))
        assertEquals("SUCCESS", passport.getString("passiveAuthentication"))
        assertEquals("SUCCESS", passport.getString("activeAuthentication"))
        // Chip authentication is tried, as its status in the list shows, but this chip does not
        // support it.
        assertEquals("NOT_SUPPORTED", passport.getString("chipAuthentication"))
        assertEquals("L898902C3", passport.getJSONObject("mrz").getString("documentNumber"))
        assertEquals("ERIKSSON", server.passports["validation-1"]!!.getJSONObject("mrz").getString("primaryIdentifier"))
        assertEquals(
            listOf(
                SNSRalbevanNfcDocumentReader.StatusConnectingToServer, SNSRalbevanNfcDocumentReader.StatusReadAtrInfo,
                SNSRalbevanNfcDocumentReader.StatusAccessControl,
                SNSRalbevanNfcDocumentReader.StatusReadSod, SNSRalbevanNfcDocumentReader.StatusChipAuthentication,
                SNSRalbevanNfcDocumentReader.StatusReadDg1, SNSRalbevanNfcDocumentReader.StatusReadDg15,
                SNSRalbevanNfcDocumentReader.StatusPassiveAuthentication, SNSRalbevanNfcDocumentReader.StatusActiveAuthentication,
                SNSRalbevanNfcDocumentReader.StatusDone
            ),
            statuses
        )
    }

    @Test
    fun wrongAccessKeyFailsAccessControl() {
        // Birth year 1975 instead of the chip's 1974 gives a different access key, so access
        // control fails.
        val result = read("L898902C3", "1975-08-12")
        assertEquals(SNSRalbevanNfcDocumentReader.ResultErrorAccessControlFailed, result)
    }

    @Test
    fun unparseableDatesFailBeforeConnecting() {
        val result = read("L898902C3", "12.08.1974")
        assertTrue(result is SNSRalbevanNfcDocumentReader.ResultErrorException)
        // No recorded connection shows the date is parsed before the server is contacted.
        assertTrue(server.connections.isEmpty())
    }

    @Test
    fun dataGroupChangedAfterSigningFailsPassiveAuthentication() {
        ChipFiles.write(folder.newFolder("other"), "L898902C3", "MUSTERMANN", "ERIKA", "740812", "300415")
        // Swaps in the other set's DG1, whose name differs, under the file id the chip serves. The
        // access-key fields stay equal, so the read still succeeds and only passive authentication
        // fails.
        chip.putFile(0x0101, java.io.File(folder.root, "other/" + ChipFiles.DG1).readBytes())

        val result = read("L898902C3", "1974-08-12") as SNSRalbevanNfcDocumentReader.ResultSuccess

        assertEquals("FAILED", JSONObject(result.data!!).getString("passiveAuthentication"))
    }
}
