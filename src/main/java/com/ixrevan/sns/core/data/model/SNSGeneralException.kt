package com.ixrevan.sns.core.data.model

/**
 * A general SDK failure described by its message.
 */
class SNSGeneralException(message: String) : Exception(message)
