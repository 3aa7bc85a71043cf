/*
 * Reports whether any document entry in a list has a remote state that is flagged.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteDocumentState;

import java.util.List;

public abstract class FlaggedItemsUtils {
    /**
     * A null or empty list, null entries and entries without a state all count as not flagged. The
     * scan stops at the first flagged entry, and elements that are not DocumentEntry throw
     * ClassCastException.
     */
    public static final boolean containsFlagged(List list) {
        if (list != null && !list.isEmpty()) {
            for (DocumentEntries.DocumentEntry documentEntry : (List<DocumentEntries.DocumentEntry>) list) {
                if (documentEntry != null) {
                    final RemoteDocumentState remoteDocumentState = documentEntry.getState();
                    if (remoteDocumentState != null) {
                        if (remoteDocumentState.isFlagged()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
