/*
 * Saves a DeviceInfo list under one key, serializing it to bytes on the way in and back on the way
 * out. Both methods lock on the instance, so a store and a load never interleave.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ResultStore(
    val storage: ByteRecordSource,
    val key: String,
    val serializer: SignalSerializer,
) {

    @Synchronized
    fun store(value: List<DeviceInfo>) {
        // A serialization failure writes nothing, so any earlier record stays in place and no
        // error reaches the caller.
        when (val serialized = serializer.serialize(value)) {
            is Ok -> storage.write(key, serialized.value)
            is Err -> Unit
        }
    }

    /**
     * Corrupt data and a failed read both become LoadError.Unspecified, so callers cannot tell
     * them apart.
     */
    @Synchronized
    fun load(): Result2<List<DeviceInfo>, LoadError> =
        when (val stored = storage.read(key)) {
            is Ok -> when (val decoded = serializer.deserialize(stored.value)) {
                is Ok -> decoded
                is Err -> Err(LoadError.Unspecified)
            }
            is Err -> when (stored.error) {
                // A missing record (StateOne) counts as an empty list, not an error; StateTwo is a failed read.
                ByteRecordSource.ReadError.StateOne -> Ok(emptyList())
                ByteRecordSource.ReadError.StateTwo -> Err(LoadError.Unspecified)
            }
        }

    sealed class LoadError {
        object Unspecified : LoadError()
    }
}
