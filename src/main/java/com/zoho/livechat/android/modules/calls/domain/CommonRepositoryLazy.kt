/*
 * Factory lambda that obtains the common repository with the helper's application, read only when
 * invoked.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository

internal val CommonRepositoryLazy = { CommonRepository.getInstance(ZSIQAVCallHelper.application) }
