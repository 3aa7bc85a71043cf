/*
 * Wraps the repository's department lookup in a callable object that does not suspend.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.core.domain.entities.Channel

internal class GetCallDepartmentsUseCase(private val repository: BaseCallsRepository) {
    /**
     * The flag defaults to false and is forwarded unchanged to getDepartments, whose result is
     * returned as is.
     */
    operator fun invoke(ignoreCustomApiCache: Boolean = false): SalesIQResult<List<Channel.Department>> =
        repository.getDepartments(ignoreCustomApiCache)
}
