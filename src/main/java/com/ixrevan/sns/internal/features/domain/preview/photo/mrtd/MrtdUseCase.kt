/*
 * Defines the contract for reading a machine-readable travel document chip over an IsoDep NFC
 * connection, with progress reported as integers through a callback and the outcome returned as a
 * sealed state. Every failure exposes a message, and a read failure takes its throwable's message
 * or a fixed fallback text.
 */
package com.ixrevan.sns.internal.features.domain.preview.photo.mrtd

import android.nfc.tech.IsoDep
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDocumentSource
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository

internal abstract class MrtdUseCase(
    val applicantRepository: ApplicantDocumentSource,
    val commonRepository: CommonRepository
) {

    /**
     * Implementations report progress through onState and finish with MRTDReadSuccess or one of
     * the MrtdFailure cases.
     */
    abstract suspend fun read(isoDep: IsoDep, onState: (Int) -> Unit): MrtdState

    sealed interface MrtdState

    sealed interface MrtdFailure : MrtdState {
        val message: String
    }

    data object MRTDReadSuccess : MrtdState

    data class MRTDReadFailed(val t: Throwable? = null) : MrtdFailure {
        override val message: String = t?.message ?: "Unknown error"
    }

    data object MRTDAuthFailed : MrtdFailure {
        private const val MESSAGE = "Authentication failed"
        override val message: String = MESSAGE
    }

    data object MRTDTagLost : MrtdFailure {
        private const val MESSAGE = "Tag was lost"
        override val message: String = MESSAGE
    }

    companion object
}
