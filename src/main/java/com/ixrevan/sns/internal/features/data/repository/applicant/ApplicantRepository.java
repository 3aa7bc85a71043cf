/*
 * Declares the applicant repository contract used above the data sources. It covers reading the
 * applicant, profile, config, status and steps, submitting forms, requests, questionnaires,
 * verification and field values, and uploading documents from a File, an InputStream or bytes.
 * Every member except observeApplicant is a suspend-style call with a trailing Continuation and an
 * Object return. observeApplicant instead returns a Flow built from a TokenRepository. No defaults
 * class is declared here, so Java callers pass every argument.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import com.ixrevan.sns.internal.core.domain.TokenRepository;
import com.ixrevan.sns.internal.features.data.model.common.DocumentType;
import com.ixrevan.sns.internal.features.data.model.common.FormData;
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide;
import com.ixrevan.sns.internal.features.data.model.common.RequestData;
import com.ixrevan.sns.internal.features.data.model.common.remote.DocumentInfo;
import com.ixrevan.sns.internal.features.data.model.common.remote.DocumentMeta;
import com.ixrevan.sns.internal.features.data.model.common.remote.SavingsSummaryKt;
import com.ixrevan.sns.internal.features.data.model.common.remote.VerificationRequest;
import com.ixrevan.sns.internal.features.data.utils.UploadUtils.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface ApplicantRepository {
    Object cancelRequest(String str, kotlin.coroutines.Continuation continuation);

    Object deleteItem(String str, kotlin.coroutines.Continuation continuation);

    Object fetchConfig(kotlin.coroutines.Continuation continuation);

    Object fetchDocument(String str, kotlin.coroutines.Continuation continuation);

    Object fetchProfile(kotlin.coroutines.Continuation continuation);

    Object fetchStatus(kotlin.coroutines.Continuation continuation);

    Object getApplicant(kotlin.coroutines.Continuation continuation);

    Object getApplicantById(String str, kotlin.coroutines.Continuation continuation);

    Object getStep(int i, kotlin.coroutines.Continuation continuation);

    /**
     * Declares IOException, so Java callers must catch or rethrow it.
     */
    Object loadPage(String str, int i, kotlin.coroutines.Continuation continuation) throws IOException;

    /**
     * Not suspend: it takes no Continuation and yields a Flow, so values arrive only as the flow
     * is collected.
     */
    kotlinx.coroutines.flow.Flow observeApplicant(TokenRepository tokenRepository);

    Object postModel(String str, SavingsSummaryKt savingsSummary, kotlin.coroutines.Continuation continuation);

    Object refreshToken(kotlin.coroutines.Continuation continuation);

    Object resetField(String str, String str2, kotlin.coroutines.Continuation continuation);

    Object submitDocumentMeta(String str, String str2, DocumentMeta documentMeta, kotlin.coroutines.Continuation continuation);

    Object submitForm(FormData formData, kotlin.coroutines.Continuation continuation);

    Object submitItems(List list, kotlin.coroutines.Continuation continuation);

    /**
     * Three strings, a list, two more strings and a second list, in that order. The positions are
     * easy to swap because the list types are raw.
     */
    Object submitQuestionnaire(String str, String str2, String str3, List list, String str4, String str5, List list2, kotlin.coroutines.Continuation continuation);

    Object submitRequest(RequestData requestData, kotlin.coroutines.Continuation continuation);

    Object submitStepData(String str, String str2, DocumentInfo documentInfo, kotlin.coroutines.Continuation continuation);

    Object submitVerification(VerificationRequest verificationRequest, kotlin.coroutines.Continuation continuation);

    /**
     * Takes an int where ApplicantRemoteDataSource.updateField takes a second String.
     */
    Object updateField(String str, int i, kotlin.coroutines.Continuation continuation);

    Object updateFieldValue(String str, String str2, String str3, kotlin.coroutines.Continuation continuation);

    /**
     * Same parameter list as updateFieldValue, so the two can only be told apart by name.
     */
    Object submitFieldValue(String str, String str2, String str3, kotlin.coroutines.Continuation continuation);

    Object updateFieldWithModel(String str, SavingsSummaryKt savingsSummary, kotlin.coroutines.Continuation continuation);

    Object updateFieldWithRemote(String str, VerificationRequest verificationRequest, kotlin.coroutines.Continuation continuation);

    Object uploadBytes(String str, byte[] bArr, kotlin.coroutines.Continuation continuation);

    /**
     * Like uploadFile but with an extra leading String.
     */
    Object uploadDocument(String str, String str2, File file, String str3, IdentitySide identitySide, Map<String, String> map, DocumentType documentType, ProgressListener progressListener, kotlin.coroutines.Continuation continuation);

    /**
     * The stream variant takes no ProgressListener, unlike the two File-based uploads.
     */
    Object uploadDocumentStream(String str, String str2, InputStream inputStream, String str3, IdentitySide identitySide, Map<String, String> map, DocumentType documentType, kotlin.coroutines.Continuation continuation);

    /**
     * Matches the parameter list of ApplicantRemoteDataSource.uploadFile.
     */
    Object uploadFile(String str, File file, String str2, IdentitySide identitySide, Map<String, String> map, DocumentType documentType, ProgressListener progressListener, kotlin.coroutines.Continuation continuation);
}
