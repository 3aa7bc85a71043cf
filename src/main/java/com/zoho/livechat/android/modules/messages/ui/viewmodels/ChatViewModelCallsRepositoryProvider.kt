package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

/**
 * Looked up on every invocation; unlike the other providers, this one needs no application.
 */
internal val callsRepositoryProvider: () -> com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository =
    { CallsRepository.getInstance() }

/**
 * The chat window's use case for calling the operator of its conversation, over the calls
 * repository.
 */
internal val ChatViewModel.initiateCallUseCase: com.zoho.livechat.android.modules.calls.domain.usecases.InitiateCallUseCase
    get() = com.zoho.livechat.android.modules.calls.domain.usecases.InitiateCallUseCase(callsRepositoryProvider())
