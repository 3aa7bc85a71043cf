/*
 * Reads the document chip with an NFC reader library configured from params, turning the reader's
 * callbacks into a flow, forwarding status updates as percentages and mapping the final result to
 * an MrtdState. After a successful read it submits the data to the applicant repository, and only
 * a response status of 1 keeps the success. The read data is included only when a feature flag is
 * enabled. Any exception during the read or the submission is logged and turned into
 * MRTDReadFailed. The reader is created once per use case instance and reused by every call to
 * read.
 */
package com.ixrevan.sns.internal.features.domain.preview.photo.mrtd

import android.nfc.tech.IsoDep
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.internal.core.domain.base.mapException
import com.ixrevan.sns.internal.features.data.model.common.JsonObject
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDocumentSource
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.log.SnsLoggers
import com.ixrevan.sns.internal.nfc.NfcLogger
import com.ixrevan.sns.nfc.api.SNSRalbevanNfcDocumentReader
import com.ixrevan.sns.nfc.api.SNSRalbevanNfcDocumentReaderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

internal class ReadMrtdUseCase(
    applicantRepository: ApplicantDocumentSource,
    commonRepository: CommonRepository,
    private val params: JsonObject
) : MrtdUseCase(applicantRepository, commonRepository) {

    /**
     * Built on first use from the credentials and server URL in params, and library log output
     * goes to NfcLogger.
     */
    private val reader by lazy {
        SNSRalbevanNfcDocumentReaderFactory.create(
            params.userId,
            params.userPass,
            params.serverUrl
        ) { message, throwable ->
            NfcLogger.log("ReadMRTDUseCase", message, throwable)
        }
    }

    // Reader progress in percent; null when the status is unknown.
    private fun mapStatus(status: SNSRalbevanNfcDocumentReader.Status): Int? = when (status) {
        SNSRalbevanNfcDocumentReader.StatusConnectingToServer -> 8
        SNSRalbevanNfcDocumentReader.StatusReadAtrInfo -> 16
        SNSRalbevanNfcDocumentReader.StatusAccessControl -> 24
        SNSRalbevanNfcDocumentReader.StatusReadSod -> 32
        SNSRalbevanNfcDocumentReader.StatusReadDg14 -> 40
        SNSRalbevanNfcDocumentReader.StatusChipAuthentication -> 48
        SNSRalbevanNfcDocumentReader.StatusReadDg1 -> 56
        SNSRalbevanNfcDocumentReader.StatusReadDg2 -> 64
        // The optional data groups share one progress value, so progress stays at 72 while they
        // are read.
        SNSRalbevanNfcDocumentReader.StatusReadDg7,
        SNSRalbevanNfcDocumentReader.StatusReadDg11,
        SNSRalbevanNfcDocumentReader.StatusReadDg12,
        SNSRalbevanNfcDocumentReader.StatusReadDg15 -> 72
        SNSRalbevanNfcDocumentReader.StatusPassiveAuthentication -> 84
        SNSRalbevanNfcDocumentReader.StatusActiveAuthentication -> 92
        SNSRalbevanNfcDocumentReader.StatusDone -> 100
        SNSRalbevanNfcDocumentReader.StatusUnknown -> null
    }

    /**
     * Access-key and access-control errors become MRTDAuthFailed, and a chip communication error
     * becomes MRTDTagLost. Any other error becomes MRTDReadFailed without a cause.
     */
    private fun mapResult(result: SNSRalbevanNfcDocumentReader.Result) = when (result) {
        is SNSRalbevanNfcDocumentReader.ResultSuccess -> MRTDReadSuccess
        is SNSRalbevanNfcDocumentReader.ResultError -> when (result) {
            is SNSRalbevanNfcDocumentReader.ResultErrorInvalidAccessKeyValues,
            is SNSRalbevanNfcDocumentReader.ResultErrorAccessControlFailed -> MRTDAuthFailed
            is SNSRalbevanNfcDocumentReader.ResultErrorNfcChipCommunicationFailed -> MRTDTagLost
            else -> MRTDReadFailed()
        }
    }

    // Emits every reader state and closes the channel once a final result arrives.
    private fun readFlow(isoDep: IsoDep) = callbackFlow<SNSRalbevanNfcDocumentReader.State> {
        reader.start(
            isoDep,
            params.documentNumber,
            params.dateOfBirth,
            params.dateOfExpiry,
            params.identifier,
            params.dateFormat
        ) {
            // trySend is used because the callback is not a coroutine, and its result is not
            // checked.
            trySend(it)
            if (it is SNSRalbevanNfcDocumentReader.Result) {
                // Closing after a Result ends the flow, so collection completes after the final
                // state.
                close()
            }
        }

        // Runs when the channel closes or collection is cancelled, so the reader is stopped in
        // both cases.
        awaitClose {
            reader.stop()
        }
    }

    override suspend fun read(
        isoDep: IsoDep,
        onState: (Int) -> Unit
    ): MrtdState {
        // Both the chip read and the network submission run on the IO dispatcher.
        val r = withContext(Dispatchers.IO) {
            val state = readFlow(isoDep).onEach {
                when (it) {
                    is SNSRalbevanNfcDocumentReader.Status -> {
                        // Unknown statuses map to null and are not reported to onState.
                        mapStatus(it)?.let { state ->
                            onState(state)
                        }
                    }
                }
            }.firstOrNull {
                // Collection stops at the first Result, which closes the flow and stops the
                // reader. If the flow ends without one, state is null and the outcome is
                // MRTDReadFailed.
                it is SNSRalbevanNfcDocumentReader.Result
            } as SNSRalbevanNfcDocumentReader.Result?

            val result: MrtdState = when (state) {
                is SNSRalbevanNfcDocumentReader.Result -> mapResult(state)
                else -> MRTDReadFailed()
            }

            // The read data is sent only after a successful read with the flag enabled. Otherwise
            // request is null, but a successful read is still submitted.
            val request = (state as? SNSRalbevanNfcDocumentReader.ResultSuccess)?.data?.takeIf {
                FeatureFlags.mrtdDataUpload().isEnabled()
            }

            runCatching {
                if (result is MRTDReadSuccess) {
                    val response = applicantRepository.submitMrtdData(
                        params.applicantId,
                        params.token,
                        params.path,
                        params.identifier,
                        request
                    )
                    // A status of 1 confirms success, and for example a status of 0 yields
                    // MRTDReadFailed carrying SNSException.Unknown.
                    when (response.status) {
                        1 -> MRTDReadSuccess
                        else -> MRTDReadFailed(SNSException.Unknown())
                    }
                } else {
                    // Failures from the read are returned as they are, with no submission.
                    result
                }
            }.getOrElse { t ->
                SnsLoggers.e("ReadMRTDUseCase", t.message.orEmpty(), t)
                // Only Exception instances are mapped through mapException with commonRepository.
                // Any other Throwable gives MRTDReadFailed with no cause.
                MRTDReadFailed((t as? Exception)?.let {
                    mapException(commonRepository, it)
                })
            }
        }
        return r
    }
}
