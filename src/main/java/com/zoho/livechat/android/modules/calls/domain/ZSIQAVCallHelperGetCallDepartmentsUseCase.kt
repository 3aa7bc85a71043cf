/*
 * Builds a GetCallDepartmentsUseCase backed by the calls repository shared through
 * ZSIQAVCallHelper.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.domain.usecases.GetCallDepartmentsUseCase

private fun createGetCallDepartmentsUseCase() =
    GetCallDepartmentsUseCase(ZSIQAVCallHelper.callsRepository)
