/*
 * A thin layer over the preferences repository. getString unwraps the result and returns its data
 * alone, so a failure and a stored null both come back as null. contains returns the full result.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

class GetDataFromSharedPreferencesUseCases internal constructor(
    private val commonPreferencesRepository: BaseCommonPreferencesRepository
) {
    fun getString(preferenceKey: PreferenceKey, defaultValue: String?): String? =
        commonPreferencesRepository.getString(preferenceKey, defaultValue).data

    fun contains(preferenceKey: PreferenceKey): SalesIQResult<Boolean> =
        commonPreferencesRepository.contains(preferenceKey)
}
