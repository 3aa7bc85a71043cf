/*
 * Wraps a Continuation in a function that resumes it successfully with Unit.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import kotlin.coroutines.Continuation

/**
 * Calling this only builds the lambda, and nothing resumes until that lambda is invoked.
 */
internal fun resumeWithUnit(continuation: Continuation<Unit>) = {
    continuation.resumeWith(Result.success(Unit))
}
