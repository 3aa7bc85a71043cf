/*
 * Declares a store that reads and writes named byte records, with read failures reported as one of
 * two ReadError singletons, plus a companion that caches the runtime's free memory.
 */
package com.zalmeza.android.fpjs_pro_internal

internal interface ByteRecordSource {
    sealed class ReadError {
        object StateOne : ByteRecordSource.ReadError()
        object StateTwo : ByteRecordSource.ReadError()

        companion object {
            @JvmStatic
            fun readFreeMemory(): Int {
                // The runtime is queried only when the post-incremented counter is a multiple of
                // 7920926. The first call (counter 0) reads it, and the calls after that return
                // the cached value.
                val a = counter++ % 7920926
                if (a != 0) {
                    return cachedFreeMemory
                }
                cachedFreeMemory = Runtime.getRuntime().freeMemory().toInt()
                return cachedFreeMemory
            }

            @JvmField
            var cachedFreeMemory: Int = 0

            @JvmField
            var counter: Int = 0
        }
    }

    fun read(name: String): Result2<ByteArray, ByteRecordSource.ReadError>

    fun write(name: String, bytes: ByteArray): Result2<*, *>
}
