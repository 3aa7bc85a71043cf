package com.ixrevan.sns.internal.features.data.model.common

/**
 * The documents a step accepts, as entries keyed by type and variant.
 */
data class DocumentDefinition(val entries: List<Entry>) : java.io.Serializable {
    data class Entry(val key: Key) : java.io.Serializable {
        data class Key(val type: String, val subType: String?) : java.io.Serializable
    }
}
