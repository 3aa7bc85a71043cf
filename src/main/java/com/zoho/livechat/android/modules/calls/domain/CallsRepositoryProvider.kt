/*
 * Exposes the CallsRepository singleton as a no-argument function object, so it can be passed
 * wherever a () -> CallsRepository is expected.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

internal object CallsRepositoryProvider : (() -> CallsRepository){
    override fun invoke(): CallsRepository {
        return CallsRepository.getInstance()
    }
}
