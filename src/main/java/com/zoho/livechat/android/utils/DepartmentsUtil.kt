package com.zoho.livechat.android.utils

import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.core.domain.entities.Channel

/**
 * The brand's chat departments, as the channel settings list them.
 */
object DepartmentsUtil {
    @JvmStatic
    fun getDepartmentEntity(departmentId: String?): Channel.Department? =
        departmentId?.let { id -> CommonUtil.channel?.departments?.firstOrNull { it.id == id } }

    /**
     * The departments a chat can go to: only departmentId when it is given and known; otherwise
     * the online ones, or all of them when none is online (a waiting or triggered chat still needs
     * one).
     */
    @JvmStatic
    fun getValidChatDepartments(isTriggeredChat: Boolean?, departmentId: String?, conversationId: String?): List<Channel.Department> {
        val departments = CommonUtil.channel?.departments.orEmpty()
        departments.firstOrNull { it.id == departmentId }?.let { return listOf(it) }
        val online = departments.filter { it.isOnline == true }
        return if (online.isNotEmpty() || isTriggeredChat != true) online.ifEmpty { departments } else departments
    }
}
