/*
 * Resolves a selector key for a document type by the same fallback chain as the no-selector path
 * of IdentitySelectorResolver, but always, never calling the base class.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import com.ixrevan.sns.internal.features.data.repository.extensions.DocumentSelectorSource;

import java.util.Map;

public class DefaultSelectorResolver extends DocumentSelectorResolver {
    public DefaultSelectorResolver(DocumentSelectorSource documentSelectorSource) {
        super(documentSelectorSource);
    }

    @Override
    public String resolveSelector(Map map, String type) {
        String noSelectorKey = type + "_noSelector";
        if ((map != null ? (String) map.get(noSelectorKey) : null) != null) {
            return noSelectorKey;
        }

        if ((map != null ? (String) map.get(type) : null) != null) {
            return type;
        }

        // A null map reaches this point as well and yields default, so the result is never null.
        // For example, a map holding only type gives back type.
        if ((map != null ? (String) map.get("default_noSelector") : null) != null) {
            type = "default_noSelector";
        } else {
            type = "default";
        }

        return type;
    }
}
