package com.ixrevan.sns.internal.features.data.model.common

/**
 * Type of an identity document, as the backend names it (e.g. "PASSPORT").
 */
data class DocumentType(val value: String) : java.io.Serializable {
    companion object {
        val Passport = DocumentType("PASSPORT")
        val IdCard = DocumentType("ID_CARD")
        val ResidencePermit = DocumentType("RESIDENCE_PERMIT")
        val Selfie = DocumentType("SELFIE")

        fun fromValue(value: String?): DocumentType = DocumentType(value.orEmpty())
    }
}
