package com.ixrevan.sns.internal.core.domain.base

import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import java.io.IOException

/**
 * Turns failures of use cases into SDK errors: I/O failures become Network, others Unknown.
 */
object ErrorHandler {
    @JvmStatic
    fun handle(repository: CommonRepository, exception: Exception): Exception = mapException(repository, exception)
}

fun mapException(repository: CommonRepository, exception: Exception): Exception = when (exception) {
    is SNSException -> exception
    is IOException -> SNSException.Network(exception)
    else -> SNSException.Unknown(exception)
}

/** Turns a failure into the error the flow reports. */
fun interface ErrorMapper {
    fun map(exception: Exception): Exception
}
