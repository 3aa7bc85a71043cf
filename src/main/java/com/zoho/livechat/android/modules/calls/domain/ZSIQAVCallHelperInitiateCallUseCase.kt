/*
 * Builds an InitiateCallUseCase backed by the calls repository shared through ZSIQAVCallHelper.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.domain.usecases.InitiateCallUseCase

private fun createInitiateCallUseCase() =
    InitiateCallUseCase(ZSIQAVCallHelper.callsRepository)
