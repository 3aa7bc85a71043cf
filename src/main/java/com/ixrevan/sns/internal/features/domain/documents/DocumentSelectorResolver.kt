package com.ixrevan.sns.internal.features.domain.documents

import com.ixrevan.sns.internal.features.data.repository.extensions.DocumentSelectorSource

/**
 * Chooses which key of a selector map applies to a document type: the key the applicant selected
 * when the map has it, else the type itself, else "default".
 */
open class DocumentSelectorResolver(val documentSelectorSource: DocumentSelectorSource) {
    open fun resolveSelector(map: Map<*, *>?, type: String): String {
        val selected = documentSelectorSource.selectedKey(type)
        return when {
            selected != null && map?.get(selected) != null -> selected
            map?.get(type) != null -> type
            else -> "default"
        }
    }
}
