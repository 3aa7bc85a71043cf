package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

/**
 * Looked up on every invocation; unlike the other providers, this one needs no application.
 */
internal val callsRepositoryProvider: () -> com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository =
    { CallsRepository.getInstance() }
