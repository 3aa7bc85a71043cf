/*
 * Submits an e-sign acceptance through the given data source and returns a Result, turning a null
 * response or any thrown exception into a failure.
 */
package com.ixrevan.sns.internal.features.domain.esign

import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.internal.features.data.model.esign.ESignRequest
import com.ixrevan.sns.internal.features.data.model.esign.ESignSubmissionResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRemoteDataSource

class SubmitESignUseCase {

    suspend fun submitESign(repository: ApplicantRemoteDataSource): Result<ESignSubmissionResponse> {
        try {
            val eSignRequest = ESignRequest(mapOf("accepted" to true))
            // A null response becomes an exception so the catch below reports it as a failure.
            val response = repository.submitModel(eSignRequest) ?: throw SNSGeneralException("Response null")
            return Result.success(response)
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }
}
