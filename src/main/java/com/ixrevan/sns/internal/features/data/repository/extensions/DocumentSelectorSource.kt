package com.ixrevan.sns.internal.features.data.repository.extensions

/**
 * The document selector keys the applicant chose, by document type.
 */
class DocumentSelectorSource {
    private val selected = mutableMapOf<String, String>()

    fun select(type: String, key: String) {
        selected[type] = key
    }

    fun selectedKey(type: String): String? = selected[type]
}
