package com.ixrevan.sns.internal.features.data.model.common

/**
 * Outcome of a backend call: a value or the failure.
 */
sealed class ApiResult<out T> {
    data class Success<T>(val value: T) : ApiResult<T>()

    data class Failure(val value: Exception) : ApiResult<Nothing>()

    fun isSuccess(): Boolean = this is Success

    fun isFailure(): Boolean = this is Failure
}
