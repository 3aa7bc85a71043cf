package com.ixrevan.sns.internal.features.data.model.common

/**
 * A document of the applicant's flow: its type, variant and issuing country.
 */
data class Document(val type: DocumentType, val subType: String?, val country: String?) : java.io.Serializable
