/*
 * Declares the remote-facing suspend API for applicant data: reading the applicant, profile,
 * status, settings, pages and steps, and submitting forms, verification, signatures, e-sign data
 * and file uploads. Each method takes a Continuation last and returns Object in the Kotlin
 * coroutine convention. File upload also takes a ProgressListener. The nested defaults class lets
 * Java callers omit the trailing optional upload arguments through a bitmask.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import com.ixrevan.sns.core.data.model.SNSException;
import com.ixrevan.sns.internal.features.data.model.common.DocumentType;
import com.ixrevan.sns.internal.features.data.model.common.FormData;
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide;
import com.ixrevan.sns.internal.features.data.model.common.remote.SavingsSummaryKt;
import com.ixrevan.sns.internal.features.data.model.common.remote.VerificationRequest;
import com.ixrevan.sns.internal.features.data.model.esign.ESignRequest;
import com.ixrevan.sns.internal.features.data.model.esign.ESignSubmissionResponse;
import com.ixrevan.sns.internal.features.data.model.esign.EsignSubmission;
import com.ixrevan.sns.internal.features.data.model.esign.SignDocumentRequest;
import com.ixrevan.sns.internal.features.data.utils.UploadUtils.ProgressListener;

import java.io.File;
import java.util.Map;

import kotlin.collections.MapsKt;

public interface ApplicantRemoteDataSource {

    public static abstract class ApplicantRemoteDataSourceDefaults {
        // Fills in the Kotlin default arguments whose bits are set in the mask.
        public static Object uploadFile$default(ApplicantRemoteDataSource applicantRemoteDataSource, String str, File file, String str2, IdentitySide identitySide, Map map, DocumentType documentType, ProgressListener progressListener, kotlin.coroutines.Continuation continuation, int i, Object obj) {
            // A non-null last argument marks a super call, which this path refuses.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadFile");
            }
            // Each mask bit is one parameter position: 1 str, 2 file, 4 str2, 8 identitySide, 16
            // map, 32 documentType. Only the last three have defaults. For example, i = 40 (8 +
            // 32) passes null identitySide and documentType but keeps the given map, while bit 16
            // substitutes MapsKt.emptyMap().
            return applicantRemoteDataSource.uploadFile(str, file, str2, (i & 8) != 0 ? null : identitySide, (i & 16) != 0 ? MapsKt.emptyMap() : map, (i & 32) != 0 ? null : documentType, progressListener, continuation);
        }
    }

    Object fetchPage(int i, kotlin.coroutines.Continuation continuation);

    Object fetchProfile(kotlin.coroutines.Continuation continuation);

    Object fetchSettings(kotlin.coroutines.Continuation continuation);

    Object fetchStatus(kotlin.coroutines.Continuation continuation);

    Object getApplicant(kotlin.coroutines.Continuation continuation);

    Object getApplicantById(String str, kotlin.coroutines.Continuation continuation);

    Object getStep(int i, kotlin.coroutines.Continuation continuation);

    Object signDocument(SignDocumentRequest signDocumentRequest, kotlin.coroutines.Continuation continuation);

    Object submitEsign(EsignSubmission esignSubmission, kotlin.coroutines.Continuation continuation);

    Object submitForm(FormData formData, kotlin.coroutines.Continuation continuation);

    /**
     * Declares SNSException.Unknown, and its continuation is typed to ESignSubmissionResponse.
     */
    Object submitModel(SavingsSummaryKt savingsSummary, kotlin.coroutines.Continuation<? super ESignSubmissionResponse> continuation) throws SNSException.Unknown;

    Object submitSignature(ESignRequest eSignRequest, kotlin.coroutines.Continuation continuation);

    Object submitVerification(VerificationRequest verificationRequest, kotlin.coroutines.Continuation continuation);

    /**
     * The second declared thrower, alongside submitModel.
     */
    Object updateField(String str, String str2, kotlin.coroutines.Continuation continuation) throws SNSException.Unknown;

    /**
     * progressListener and continuation have no defaults, so callers going through the defaults
     * path still pass them.
     */
    Object uploadFile(String str, File file, String str2, IdentitySide identitySide, Map<String, String> map, DocumentType documentType, ProgressListener progressListener, kotlin.coroutines.Continuation continuation);
}
