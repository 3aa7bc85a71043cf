/*
 * Reports a call activity for a media id to the repository as a suspending callable object. The
 * optional JSON extra info is forwarded unchanged, and the result is returned as is.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal class UpdateCallActivityUseCase(private val repository: BaseCallsRepository) {
    suspend operator fun invoke(mediaId: String, mediaAction: MediaAction, addInfo: JsonObject?): SalesIQResult<Unit> =
        repository.updateActivity(mediaId, mediaAction, addInfo)
}
