/*
 * Converts domain channel departments into SIQDepartment models, one at a time or as a list,
 * optionally attaching a communication mode translated from the domain enum into the
 * conversations-model enum.
 */
package com.zoho.livechat.android.modules.core.domain.mappers

import com.zoho.livechat.android.SIQDepartment
import com.zoho.livechat.android.modules.core.domain.enums.CommunicationMode
import com.zoho.salesiqembed.ktx.orFalse

/**
 * Maps each domain mode to the conversations-model constant of the same name; the exhaustive when
 * must gain a branch if a mode is added.
 */
private fun CommunicationMode.toSIQCommunicationModeModelEntity(): com.zoho.livechat.android.modules.conversations.models.CommunicationMode {
    return when (this) {
        CommunicationMode.CHAT -> com.zoho.livechat.android.modules.conversations.models.CommunicationMode.CHAT
        CommunicationMode.CALL -> com.zoho.livechat.android.modules.conversations.models.CommunicationMode.CALL
        CommunicationMode.CHAT_AND_CALL -> com.zoho.livechat.android.modules.conversations.models.CommunicationMode.CHAT_AND_CALL
    }
}

/**
 * A null queueSize or currentQueueSize becomes -1, and a null communication mode stays null in the
 * result.
 */
internal fun com.zoho.livechat.android.modules.core.domain.entities.Channel.Department.toSIQDepartmentModelEntity(communicationMode : CommunicationMode? = null) : SIQDepartment {
    return SIQDepartment(
        id,
        name,
        isOnline.orFalse(),
        displayName,
        isEngaged.orFalse(),
        queueSize ?: -1L,
        currentQueueSize ?: -1L,
        communicationMode?.toSIQCommunicationModeModelEntity()
    )
}


/**
 * Every department in the list gets the same communication mode.
 */
internal fun List<com.zoho.livechat.android.modules.core.domain.entities.Channel.Department>.toSIQDepartmentModelEntity(communicationMode : CommunicationMode? = null) : List<SIQDepartment> {
    return map { it.toSIQDepartmentModelEntity(communicationMode) }
}
