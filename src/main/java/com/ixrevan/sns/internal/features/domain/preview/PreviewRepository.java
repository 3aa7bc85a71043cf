/*
 * Declares the document operations behind the preview screens: creating, submitting, updating a
 * field and uploading a preview. Each takes a trailing continuation and returns Object, leaving
 * the concrete result to implementations.
 */
package com.ixrevan.sns.internal.features.domain.preview;

import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.model.common.DocumentDefinition;
import com.ixrevan.sns.internal.features.data.model.common.PreviewRequest;

import java.util.List;

public interface PreviewRepository {
    Object createDocument(String type, String subType,
                          String country,
                          kotlin.coroutines.Continuation continuation);

    /**
     * Same inputs as createDocument plus the fromSelector flag.
     */
    Object createDocumentFromSelector(String type, String subType, String country, boolean fromSelector,
                                      kotlin.coroutines.Continuation continuation);

    /**
     * items is a raw List, so its element type is set by the implementation and callers.
     */
    Object submitDocument(Document document, DocumentDefinition.Entry.Key key,
                          List items, kotlin.coroutines.Continuation continuation);

    Object updateDocumentField(Document document,
                               String value,
                               kotlin.coroutines.Continuation continuation);

    Object uploadPreview(PreviewRequest previewRequest,
                         kotlin.coroutines.Continuation continuation);
}
