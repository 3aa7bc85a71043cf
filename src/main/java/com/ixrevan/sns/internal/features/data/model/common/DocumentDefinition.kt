package com.ixrevan.sns.internal.features.data.model.common

/**
 * The documents a step accepts, as entries keyed by type and variant.
 */
data class DocumentDefinition(val entries: List<Entry>) {
    data class Entry(val key: Key) {
        data class Key(val type: String, val subType: String?)
    }
}
