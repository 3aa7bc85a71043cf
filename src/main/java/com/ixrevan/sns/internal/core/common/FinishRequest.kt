package com.ixrevan.sns.internal.core.common

/**
 * How a screen ends: its step done, or left without finishing it.
 */
sealed class FinishRequest {
    class Success : FinishRequest()

    data object Cancel : FinishRequest()

    class Error(val error: Throwable, val idDocSetType: String?) : FinishRequest()
}

/**
 * How a view model ends its screen.
 */
sealed class CompletionResult {
    class Success : CompletionResult()

    data object Cancelled : CompletionResult()
}
