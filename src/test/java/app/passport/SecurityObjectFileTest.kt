/*
 * Tests SecurityObjectFile's signature check on a security object that ChipFiles writes into a
 * temporary folder, using jmrtd's SODFile to inspect the same bytes. A correctly signed object
 * must construct, and one with a single changed signature byte must throw IOException.
 */
package app.passport

import com.ralbevan.standin.ChipFiles
import org.jmrtd.lds.SODFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException

class SecurityObjectFileTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun sod(): ByteArray {
        // Writes test chip files into the temporary folder; the security object is then read back
        // as bytes.
        ChipFiles.write(folder.root, "L898902C3", "ERIKSSON", "ANNA MARIA", "740812", "300415")
        return File(folder.root, ChipFiles.SOD).readBytes()
    }

    @Test
    fun signedSodParsesWithItsDataGroupHashes() {
        val bytes = sod()
        SecurityObjectFile(0x77, ByteArrayInputStream(bytes))
        // The object holds hashes for data groups 1 and 15.
        assertEquals(setOf(1, 15), SODFile(ByteArrayInputStream(bytes)).dataGroupHashes.keys)
    }

    @Test
    fun sodWithBrokenSignatureIsRejected() {
        val bytes = sod()
        val signature = SODFile(ByteArrayInputStream(bytes)).encryptedDigest
        // Finds where the signature starts by searching for the first offset at which every
        // signature byte matches.
        val at = bytes.indices.first { i -> signature.indices.all { bytes[i + it] == signature[it] } }
        // Adds one to the last signature byte, wrapping through toByte. The data still parses, but
        // the signature no longer verifies.
        bytes[at + signature.size - 1] = (bytes[at + signature.size - 1] + 1).toByte()

        val error = assertThrows(IOException::class.java) { SecurityObjectFile(0x77, ByteArrayInputStream(bytes)) }
        assertEquals("Failed to verify signature", error.message)
    }
}
