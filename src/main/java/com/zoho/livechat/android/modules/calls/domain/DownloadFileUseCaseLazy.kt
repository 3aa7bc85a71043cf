/*
 * Factory lambda that builds a new download use case over the helper's common repository on each
 * invocation.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.common.domain.usecases.DownloadFileUseCase

internal val DownloadFileUseCaseLazy =
    { DownloadFileUseCase(ZSIQAVCallHelper.commonRepository) }
