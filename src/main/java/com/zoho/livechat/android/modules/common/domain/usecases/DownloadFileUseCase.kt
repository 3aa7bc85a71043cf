/*
 * Downloads a file by passing the URL and destination path straight to the common repository and
 * returning its SalesIQResult that wraps the resulting File.
 */
package com.zoho.livechat.android.modules.common.domain.usecases

import com.zoho.livechat.android.modules.common.domain.repositories.BaseCommonRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import java.io.File

class DownloadFileUseCase(private val commonRepository: BaseCommonRepository) {
    suspend operator fun invoke(url: String, filePath: String): SalesIQResult<File> {
        return commonRepository.getFile(url, filePath)
    }
}
