package com.ixrevan.sns.internal.features.data.model.common

/**
 * A document whose chip is read through the connector server: where and as whom to connect
 * (serverUrl, userId, userPass), the MRZ values that open the chip (dates in dateFormat), the
 * read's identifier, and where the result goes (applicant, token, path). idDocSetType, country and
 * subType tell the NFC screen which document it reads.
 */
data class JsonObject(
    val applicantId: String,
    val token: String,
    val path: String,
    val identifier: String,
    val userId: String,
    val userPass: String?,
    val serverUrl: String,
    val documentNumber: String,
    val dateOfBirth: String,
    val dateOfExpiry: String,
    val dateFormat: String,
    override val idDocSetType: String = "IDENTITY",
    override val country: String = "",
    override val subType: String? = null
) : RandomIntSource()
