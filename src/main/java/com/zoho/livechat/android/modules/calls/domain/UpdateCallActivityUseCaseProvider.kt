/*
 * Builds a fresh UpdateCallActivityUseCase on each invocation, backed by the calls repository that
 * ZSIQAVCallHelper holds at that moment.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.domain.usecases.UpdateCallActivityUseCase

internal object UpdateCallActivityUseCaseProvider : () -> UpdateCallActivityUseCase {
    override fun invoke() : UpdateCallActivityUseCase {
        return UpdateCallActivityUseCase(repository = ZSIQAVCallHelper.callsRepository)
    }
}
