package com.zalmeza.android.fpjs_pro_internal

/**
 * JSON keys of a stored [DeviceInfo] record, one per field ([SignalSerializer]).
 *
 * Each key is one of the library's hidden strings. Their table is not part of this tree, so
 * [component5] fails for every entry and (de)serializing a non-empty record list fails at run
 * time.
 */
internal enum class SignalKey {
    Id,
    Name,
    Version,
    LastUpdateTime,
    BootTime,
    AvailableStorage,
    UptimeMillis,
    ElapsedMillis,
    AbiCount,
    Timestamp;

    /**
     * Returns the JSON key of this field.
     *
     * @throws IllegalStateException always, because the hidden key table is absent
     */
    fun component5(): String = throw IllegalStateException("hidden signal key $name is not available")
}
