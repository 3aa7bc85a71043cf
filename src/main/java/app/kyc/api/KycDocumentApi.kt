/*
 * Declares suspending Retrofit calls for KYC documents: a multipart upload of one file with named
 * text parts, and a fetch of all stored documents, both wrapped in ApiEnvelope.
 */
package app.kyc.api

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.auth.remote.dto.SuccessMessageDataDto
import com.lordavo.app.data.verifykyc.remote.dto.KycDocumentDto

interface KycDocumentApi {
    /**
     * JvmSuppressWildcards keeps the map's value type plain RequestBody, which Retrofit needs.
     */
    @Multipart
    @POST("doc/store")
    suspend fun uploadDocument(
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part
    ): ApiEnvelope<SuccessMessageDataDto>

    @GET("doc/get-all-docs")
    suspend fun fetchAllDocuments(): ApiEnvelope<List<KycDocumentDto>>
}
