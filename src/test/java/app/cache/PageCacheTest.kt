/*
 * Tests PageCache writing each enqueued key into a JSON file under a folder named for the session,
 * with one file per channel: inbound goes to keys and outbound to internal-keys. A direct executor
 * makes each write finish before enqueue returns.
 */
package app.cache

import app.storage.DataSource
import app.workers.Workers
import com.google.common.util.concurrent.MoreExecutors
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PageCacheTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun enqueuedKeysAreWrittenToTheSessionFileOfTheirChannel() {
        val root = folder.root
        // A direct executor service runs each task on the caller's thread, so the file already
        // exists when enqueue returns.
        val cache = PageCache("session-1", DataSource(root), Workers(MoreExecutors.newDirectExecutorService()))

        assertTrue(cache.inbound.enqueue("plan", "gold"))
        assertTrue(cache.outbound.enqueue("build", "42"))

        assertEquals("gold", read(File(root, "session-1/keys")).getString("plan"))
        assertEquals("42", read(File(root, "session-1/internal-keys")).getString("build"))
        // Once the write has gone through, the inbound buffer is expected to be unmarked.
        assertFalse(cache.inbound.buffer.isMarked)
    }

    @Test
    fun anUnchangedValueIsRejectedAndLongValuesAreCut() {
        val cache = PageCache("s", DataSource(folder.root), Workers(MoreExecutors.newDirectExecutorService()))
        assertTrue(cache.inbound.enqueue("k", "v"))
        // Enqueuing the same value again for the same key returns false.
        assertFalse(cache.inbound.enqueue("k", "v"))

        assertTrue(cache.inbound.enqueue("long", "x".repeat(2000)))
        // The 2000-character value is stored cut to its first 1024 characters.
        assertEquals(1024, read(File(folder.root, "s/keys")).getString("long").length)
    }

    /**
     * The whole file is parsed as one JSON object of key to value.
     */
    private fun read(file: File) = JSONObject(file.readText())
}
