/*
 * Supplies CallsRepository.instance, read again on every invocation instead of being captured
 * once.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

internal object CallsRepositoryProvider : () -> CallsRepository {
    override fun invoke(): CallsRepository = CallsRepository.instance
}
