/*
 * Checks that StringRecordSource keeps each record as a file in its directory, reporting a missing
 * record as StateOne.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class StringRecordSourceTest {

    @Test
    fun recordsAreFilesInTheDirectoryAndAMissingOneIsStateOne() {
        val dir = Files.createTempDirectory("records").toFile()
        val source = StringRecordSource(dir.path)

        assertEquals(Err(ByteRecordSource.ReadError.StateOne), source.read("history"))

        source.write("history", byteArrayOf(1, 2, 3))
        assertArrayEquals(byteArrayOf(1, 2, 3), (source.read("history") as Ok<ByteArray>).value)
        // A source built with a null path reports StateTwo instead.
        assertEquals(Err(ByteRecordSource.ReadError.StateTwo), StringRecordSource(null).read("history"))
        dir.deleteRecursively()
    }
}
