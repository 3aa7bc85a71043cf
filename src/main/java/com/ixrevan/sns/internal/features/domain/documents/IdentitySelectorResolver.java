/*
 * Chooses which key of a selector map applies to a document type, with its own fallback chain when
 * the identity preview has no selector. Otherwise it defers to DocumentSelectorResolver.
 */
package com.ixrevan.sns.internal.features.domain.documents;

import com.ixrevan.sns.internal.features.data.repository.extensions.DocumentSelectorSource;
import com.ixrevan.sns.internal.features.presentation.preview.photo.identity.IdentityPreviewState;

import java.util.Map;

public class IdentitySelectorResolver extends DocumentSelectorResolver {

    public final IdentityPreviewState identityPreview;

    public IdentitySelectorResolver(IdentityPreviewState identityPreview, DocumentSelectorSource documentSelectorSource) {
        super(documentSelectorSource);
        this.identityPreview = identityPreview;
    }

    @Override
    public String resolveSelector(Map map, String type) {
        // Lookup order: the key type + "_noSelector", then type, then
        // default_noSelector, and finally default. default is returned even when it is absent or
        // the map is null. An entry with a null value counts as missing, and a value that is not a
        // String throws ClassCastException.
        if (identityPreview.hasNoSelector()) {
            String noSelectorKey = type + "_noSelector";
            if ((map != null ? (String) map.get(noSelectorKey) : null) != null) {
                return noSelectorKey;
            }
            if ((map != null ? (String) map.get(type) : null) != null) {
                return type;
            }
            return (map != null ? (String) map.get("default_noSelector") : null) != null ? "default_noSelector" : "default";
        }
        return super.resolveSelector(map, type);
    }
}
