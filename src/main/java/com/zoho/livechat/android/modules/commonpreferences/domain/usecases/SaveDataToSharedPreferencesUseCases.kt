/*
 * Builder that gathers typed preference values into one map and hands the whole map to the
 * repository in a single apply call. Each put returns this for chaining, and a later put on the
 * same key replaces the earlier value. The put methods only touch the map, so nothing reaches the
 * repository until apply; encrypted data is cleared through a separate repository call.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

class SaveDataToSharedPreferencesUseCases internal constructor(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {

    /**
     * Holds values of mixed types, nullable for strings and string sets; the class itself never
     * clears this map.
     */
    private val preferenceMap = mutableMapOf<PreferenceKey, Any?>()

    fun putString(preferenceKey: PreferenceKey, value: String?): SaveDataToSharedPreferencesUseCases {
        preferenceMap[preferenceKey] = value
        return this
    }

    fun putInt(preferenceKey: PreferenceKey, value: Int): SaveDataToSharedPreferencesUseCases {
        preferenceMap[preferenceKey] = value
        return this
    }

    fun putLong(preferenceKey: PreferenceKey, value: Long): SaveDataToSharedPreferencesUseCases {
        preferenceMap[preferenceKey] = value
        return this
    }

    fun putFloat(preferenceKey: PreferenceKey, value: Float): SaveDataToSharedPreferencesUseCases {
        preferenceMap[preferenceKey] = value
        return this
    }

    fun putBoolean(preferenceKey: PreferenceKey, value: Boolean): SaveDataToSharedPreferencesUseCases {
        preferenceMap[preferenceKey] = value
        return this
    }

    fun putStringSet(preferenceKey: PreferenceKey, value: Set<String>?): SaveDataToSharedPreferencesUseCases {
        preferenceMap[preferenceKey] = value
        return this
    }

    @JvmOverloads
    fun apply(shouldCommit: Boolean = false): SalesIQResult<Unit> {
        return commonPreferencesRepository.applyPreferences(preferenceMap, shouldCommit)
    }

    fun clearEncryptedData(): SalesIQResult<Unit> {
        return commonPreferencesRepository.clearEncryptedData()
    }
}
