/*
 * Runs one fingerprint request against the owner's API result and reports it through onSuccess or
 * onError. When the API could not be created, the stored throwable becomes an UnknownError whose
 * description carries its text and stack trace.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse
import com.zalmeza.android.fpjs_pro.UnknownError

internal class RequestLambda(
    val owner: DefaultCardDimens,
    val timeout: Long?,
    val retryCount: Int?,
    val requestParams: Map<String, Any>?,
    val requestId: String?,
    val onSuccess: (response: ZalmeZaProResponse) -> Unit,
    val onError: (error: Error) -> Unit
) : () -> Unit {

    /**
     * When apiResult is Ok (Success) or Failure, exactly one of the two callbacks runs per call.
     */
    override fun invoke() {
        val apiResult = owner.apiResult
        if (apiResult is Ok) {
            val response = apiResult.value.requestFingerprint(timeout, retryCount, requestParams, requestId)
            when (response) {
                is Ok -> onSuccess(response.value)
                is Failure -> onError(response.error)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        if (apiResult is Failure) {
            val throwable = apiResult.error
            val builder = StringBuilder("Internal unexpected error occurred. Please contact support.\n")
                .append(throwable.toString()).append('\n')
            // If reading the stack trace throws, the default null yields no frame lines.
            val stackTrace = runCatching { throwable.stackTrace }.toOutcome().getOrDefault(null)
            // The description is the header line, the throwable text, one line per frame, then a
            // final newline.
            val description = builder
                .append((stackTrace ?: emptyArray<StackTraceElement>()).filterNotNull().joinToString("\n") { it.toString() })
                .append('\n')
                .toString()
            onError(UnknownError(description = description))
        }
    }
}
