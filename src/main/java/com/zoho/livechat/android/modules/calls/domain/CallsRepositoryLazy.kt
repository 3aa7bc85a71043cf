/*
 * Factory lambda that returns CallsRepository.getInstance() each time it is invoked.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

internal val CallsRepositoryLazy = { CallsRepository.getInstance() }
