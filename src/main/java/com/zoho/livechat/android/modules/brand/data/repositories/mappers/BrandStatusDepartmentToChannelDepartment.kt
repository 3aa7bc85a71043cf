/*
 * Converts presence-response departments into channel departments, replacing each missing string
 * with empty text, a missing online flag with false and missing operators with an empty list.
 */
package com.zoho.livechat.android.modules.brand.data.repositories.mappers

import com.zoho.livechat.android.modules.brand.data.remote.entities.BrandStatus
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.salesiqembed.ktx.orFalse

internal fun BrandStatus.Component.Department.toChannelDepartment() : Channel.Department {
    return Channel.Department(displayName ?: "", engaged, id ?: "", name ?: "", online.orFalse(), operators ?: listOf(), null, null, null)
}

internal fun List<BrandStatus.Component.Department>.toChannelDepartments() : List<Channel.Department> {
    // Drops null entries first, which Gson-parsed lists can hold despite the element type.
    return this.filterNotNull().map { it.toChannelDepartment() }
}
