package com.zalmeza.android.fpjs_pro_internal

import java.io.File

/**
 * [ByteRecordSource] keeping each record as a file named after it in the directory [path].
 * A missing file reads as [ByteRecordSource.ReadError.StateOne]; a missing directory or a failed
 * read as [ByteRecordSource.ReadError.StateTwo].
 */
internal class StringRecordSource(private val path: String?) : ByteRecordSource {
    override fun read(name: String): Result2<ByteArray, ByteRecordSource.ReadError> {
        val dir = path ?: return Err(ByteRecordSource.ReadError.StateTwo)
        val file = File(dir, name)
        if (!file.exists()) {
            return Err(ByteRecordSource.ReadError.StateOne)
        }
        return try {
            Ok(file.readBytes())
        } catch (e: Exception) {
            Err(ByteRecordSource.ReadError.StateTwo)
        }
    }

    override fun write(name: String, bytes: ByteArray): Result2<*, *> {
        val dir = path ?: return Err(IllegalStateException("no directory"))
        return try {
            File(dir, name).writeBytes(bytes)
            Ok(Unit)
        } catch (e: Exception) {
            Err(e)
        }
    }
}
