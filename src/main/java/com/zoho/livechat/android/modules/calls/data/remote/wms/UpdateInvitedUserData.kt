/*
 * Passes ZSIQAVCallHelper.getDp for the operation user's id, which may be null, to updateUserData
 * as the profile image.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper

suspend fun updateInvitedUserData(response: MediaResponse) {
    val operationUserDP = ZSIQAVCallHelper.getDp(response.operationUser?.id)

    ZSIQAVCallHelper.updateUserData(
        profileImage = operationUserDP
    )
}
