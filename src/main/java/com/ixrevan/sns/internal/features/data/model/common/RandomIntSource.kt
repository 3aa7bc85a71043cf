package com.ixrevan.sns.internal.features.data.model.common

import com.ixrevan.sns.internal.core.common.SerialParcelable
import com.ixrevan.sns.internal.core.common.serialCreator

/**
 * A document whose chip the NFC screen reads: the step it belongs to, the issuing country and the
 * variant.
 */
abstract class RandomIntSource : SerialParcelable() {
    abstract val idDocSetType: String
    abstract val country: String
    abstract val subType: String?

    val idDocSet: IdDocSet get() = IdDocSet(DocumentType(idDocSetType))

    /** A step (document set) of the flow; type.value is its backend name. */
    data class IdDocSet(val type: DocumentType)

    companion object {
        @JvmField val CREATOR = serialCreator<RandomIntSource>()
    }
}

/** A chip read on the device alone, opened with the MRZ values. */
data class MapHolder(
    override val idDocSetType: String,
    override val country: String,
    override val subType: String?,
    val documentNumber: String,
    val dateOfBirth: String,
    val dateOfExpiry: String
) : RandomIntSource()
