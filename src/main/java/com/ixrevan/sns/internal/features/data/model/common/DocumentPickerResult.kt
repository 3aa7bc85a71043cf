package com.ixrevan.sns.internal.features.data.model.common

import com.ixrevan.sns.internal.core.common.SerialParcelable
import com.ixrevan.sns.internal.core.common.serialCreator
import java.io.File

/** A document file the applicant picked or shot, with what it was picked for. */
data class DocumentPickerResult(
    val file: File?,
    val originalFile: File?,
    val idDocType: String,
    val subType: String?,
    val documentType: String?,
    val metadata: Map<String, String>? = null
) : SerialParcelable() {
    companion object {
        @JvmField val CREATOR = serialCreator<DocumentPickerResult>()
    }
}

/** Several picks delivered together. */
data class RateSummaryItem(val items: List<DocumentPickerResult>) : SerialParcelable() {
    companion object {
        @JvmField val CREATOR = serialCreator<RateSummaryItem>()
    }
}

/** A photo the document camera took: the file, the document it shows and which side. */
data class DocumentResult(
    val file: File,
    val documentType: String?,
    val side: String?
) : SerialParcelable() {
    companion object {
        @JvmField val CREATOR = serialCreator<DocumentResult>()
    }
}

/** All photos of one camera session. */
data class PickedDocumentList(val items: List<DocumentResult>) : SerialParcelable() {
    companion object {
        @JvmField val CREATOR = serialCreator<PickedDocumentList>()
    }
}

/** Which instructions to show: the step and the scene. */
data class IntroParams(val idDocSetType: String?, val scene: String) : SerialParcelable() {
    companion object {
        @JvmField val CREATOR = serialCreator<IntroParams>()
    }
}

/** The flow's settings from the backend; eKycConfig lists e-KYC sources by country. */
data class AppConfig(val eKycConfig: Map<String, List<Any?>>?)

/** An error a screen shows, with the step it happened in. */
data class ErrorState(val error: Throwable, val idDocSetType: String?)

/** What the error screen shows. */
sealed class ErrorResponse : SerialParcelable() {
    class Info(val title: String? = null, val message: String? = null, val description: String? = null) : ErrorResponse()

    companion object {
        @JvmField val CREATOR = serialCreator<ErrorResponse>()
    }
}

/** Answer of a review or liveness check, by its backend value. */
enum class AnswerType(val value: String) {
    Green("GREEN"),
    Red("RED"),
    Ignored("IGNORED");

    companion object {
        fun fromValue(value: String): AnswerType? = entries.firstOrNull { it.value == value }
    }
}
