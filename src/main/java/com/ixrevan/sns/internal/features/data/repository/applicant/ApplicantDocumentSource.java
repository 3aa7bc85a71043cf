/*
 * Declares the suspend-style API for an applicant's documents: fetching, submitting metadata, MRTD
 * data and errors, reordering, deleting and uploading from bytes, a File or an InputStream. Every
 * method takes a Continuation last and returns Object, following the Kotlin coroutine calling
 * convention. The nested defaults class lets Java callers reach the two upload methods while
 * supplying only some arguments, with a bitmask marking which ones to default.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import com.ixrevan.sns.internal.features.data.model.common.DocumentType;
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide;
import com.ixrevan.sns.internal.features.data.model.common.MRTDError;
import com.ixrevan.sns.internal.features.data.model.common.remote.DocumentInfo;
import com.ixrevan.sns.internal.features.data.model.common.remote.DocumentMeta;
import com.ixrevan.sns.internal.features.data.model.common.remote.MrtdDataResponse;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

public interface ApplicantDocumentSource {

    public static abstract class ApplicantDocumentSourceDefaults {
        // Fills in the Kotlin default arguments whose bits are set in the mask.
        public static Object uploadDocumentFile$default(ApplicantDocumentSource applicantDocumentSource, String str, String str2, File file, String str3, IdentitySide identitySide, Map map, DocumentType documentType, Continuation continuation, int i, Object obj) {
            // A non-null last argument marks a super call, which this path refuses.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadFile");
            }
            // Bits 16, 32 and 64 stand for identitySide, map and documentType. For example, i = 80
            // (16 + 64) passes null for identitySide and documentType but keeps the given map.
            return applicantDocumentSource.uploadDocumentFile(str, str2, file, str3, (i & 16) != 0 ? null : identitySide, (i & 32) != 0 ? MapsKt.emptyMap() : map, (i & 64) != 0 ? null : documentType, continuation);
        }

        // Only the metadata map has a default here.
        public static Object uploadDocumentStream$default(ApplicantDocumentSource applicantDocumentSource, String str, String str2, InputStream inputStream, String str3, IdentitySide identitySide, Map map, DocumentType documentType, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadFile");
            }
            // Even with bit 16 or 64 set, identitySide and documentType pass through unchanged.
            // Only bit 32 swaps in an empty map.
            return applicantDocumentSource.uploadDocumentStream(str, str2, inputStream, str3, identitySide, (i & 32) != 0 ? MapsKt.emptyMap() : map, documentType, continuation);
        }
    }

    Object deleteDocument(String str, Continuation continuation);

    Object fetchById(String str, Continuation continuation);

    Object fetchDocument(String str, Continuation continuation);

    Object fetchConfig(Continuation continuation);

    Object fetchDocuments(Continuation continuation);

    Object fetchProfile(Continuation continuation);

    Object fetchStatus(Continuation continuation);

    Object submitDocumentInfo(String str, String str2, DocumentInfo documentInfo, Continuation continuation);

    Object submitDocumentMeta(String str, String str2, DocumentMeta documentMeta, Continuation continuation);

    Object submitItems(List list, Continuation continuation);

    /**
     * The only member here whose continuation is typed, fixing the resumed result to
     * MrtdDataResponse.
     */
    Object submitMrtdData(String str, String str2, String str3, String str4, String str5, Continuation<? super MrtdDataResponse> continuation);

    Object submitMrtdError(String str, String str2, String str3, MRTDError mRTDError, Continuation continuation);

    Object submitMrtdList(String str, String str2, String str3, List list, Continuation continuation);

    /**
     * The int is passed as given. Nothing here checks its range.
     */
    Object updateDocumentIndex(String str, int i, Continuation continuation);

    Object uploadBytes(String str, byte[] bArr, Continuation continuation);

    /**
     * Metadata is a String-to-String map. The defaults path supplies an empty map rather than
     * null.
     */
    Object uploadDocumentFile(String str, String str2, File file, String str3, IdentitySide identitySide, Map<String, String> map, DocumentType documentType, Continuation continuation);

    Object uploadDocumentStream(String str, String str2, InputStream inputStream, String str3, IdentitySide identitySide, Map<String, String> map, DocumentType documentType, Continuation continuation);
}
