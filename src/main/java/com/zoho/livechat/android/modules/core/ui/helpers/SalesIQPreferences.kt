package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetDataFromSharedPreferencesUseCases
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.SaveDataToSharedPreferencesUseCases
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ktx.orFalse

/**
 * A helper class that provides centralized access to SalesIQ SDK preferences.
 *
 * This helper internally handles the common preferences repository, allowing
 * consumers to work with preferences through simple, type-safe methods without
 * worrying about provider injection or repository instantiation.
 *
 * For operations not covered by the direct-access methods below,
 * use [dataUseCase] for reads and [saveDataUseCase] for writes.
 */
object SalesIQPreferences {

    private val commonPreferencesRepository by lazy {
        // Resolved on first access of any member that reads it, so
        // MobilistenInitProvider.application() must be obtainable by then; after that the same
        // repository is reused.
        CommonPreferencesRepository.getInstance(MobilistenInitProvider.application())
    }

    /**
     * Provides access to the internal data-retrieval use case for reading preferences.
     *
     * Use this when you need operations that don't have a direct-access shorthand.
     */
    @JvmStatic
    val dataUseCase: GetDataFromSharedPreferencesUseCases by lazy {
        // Built once and shared, unlike saveDataUseCase, which is rebuilt on every access.
        GetDataFromSharedPreferencesUseCases(commonPreferencesRepository)
    }

    /**
     * Provides access to the internal data-saving use case for writing preferences.
     *
     * Creates a fresh instance on each access.
     */
    @JvmStatic
    val saveDataUseCase: SaveDataToSharedPreferencesUseCases
        get() = SaveDataToSharedPreferencesUseCases(commonPreferencesRepository)

    // --- Read operations ---

    /** Retrieves a stored [Boolean] value. Returns [defaultValue] if the key is not found. */
    @JvmStatic
    @JvmOverloads
    fun getBoolean(preferenceKey: PreferenceKey, defaultValue: Boolean = false): Boolean {
        // A result with null data falls back to defaultValue, so callers always get a non-null
        // Boolean.
        return commonPreferencesRepository.getBoolean(preferenceKey, defaultValue).data ?: defaultValue
    }

    /** Retrieves a stored [String] value. Returns [defaultValue] if the key is not found. */
    @JvmStatic
    @JvmOverloads
    fun getString(preferenceKey: PreferenceKey, defaultValue: String? = null): String? {
        // Unlike getBoolean, a result with null data is returned as null here even when
        // defaultValue is non-null.
        return commonPreferencesRepository.getString(preferenceKey, defaultValue).data
    }

    /** Retrieves a stored [Int] value. Returns [defaultValue] if the key is not found. */
    @JvmStatic
    @JvmOverloads
    fun getInt(preferenceKey: PreferenceKey, defaultValue: Int = 0): Int {
        return commonPreferencesRepository.getInt(preferenceKey, defaultValue).data ?: defaultValue
    }

    /** Retrieves a stored [Long] value. Returns [defaultValue] if the key is not found. */
    @JvmStatic
    @JvmOverloads
    fun getLong(preferenceKey: PreferenceKey, defaultValue: Long = 0): Long {
        return commonPreferencesRepository.getLong(preferenceKey, defaultValue).data ?: defaultValue
    }

    /** Retrieves a stored [Set<String>]. Returns [defaultValue] if the key is not found. */
    @JvmStatic
    @JvmOverloads
    fun getStringSet(preferenceKey: PreferenceKey, defaultValue: Set<String>? = null): Set<String>? {
        // As with getString, a result with null data yields null rather than defaultValue.
        return commonPreferencesRepository.getStringSet(preferenceKey, defaultValue).data
    }

    /** Checks if a key exists in shared preferences. */
    @JvmStatic
    fun contains(preferenceKey: PreferenceKey): Boolean {
        // A result with null data counts as absent, so this returns false.
        return dataUseCase.contains(preferenceKey).data.orFalse()
    }

    // --- Write operations (delegates to SaveDataToSharedPreferencesUseCases for fluent chaining) ---

    /** Stores a [Boolean] value. */
    @JvmStatic
    fun putBoolean(preferenceKey: PreferenceKey, value: Boolean): SaveDataToSharedPreferencesUseCases {
        // Each put goes through a new use case instance, which is returned so the caller can chain
        // further puts on that same instance.
        return saveDataUseCase.putBoolean(preferenceKey, value)
    }

    /** Stores a [String] value. */
    @JvmStatic
    fun putString(preferenceKey: PreferenceKey, value: String?): SaveDataToSharedPreferencesUseCases {
        return saveDataUseCase.putString(preferenceKey, value)
    }

    /** Stores an [Int] value. */
    @JvmStatic
    fun putInt(preferenceKey: PreferenceKey, value: Int): SaveDataToSharedPreferencesUseCases {
        return saveDataUseCase.putInt(preferenceKey, value)
    }

    /** Stores a [Long] value. */
    @JvmStatic
    fun putLong(preferenceKey: PreferenceKey, value: Long): SaveDataToSharedPreferencesUseCases {
        return saveDataUseCase.putLong(preferenceKey, value)
    }

    /** Stores a [Set<String>]. */
    @JvmStatic
    fun putStringSet(preferenceKey: PreferenceKey, value: Set<String>?): SaveDataToSharedPreferencesUseCases {
        return saveDataUseCase.putStringSet(preferenceKey, value)
    }

    /** Removes a stored preference value by key. */
    @JvmStatic
    fun remove(preferenceKey: PreferenceKey): SalesIQResult<Unit> {
        // Calls the repository directly rather than a use case and hands back its result
        // unchanged.
        return commonPreferencesRepository.remove(preferenceKey)
    }

    /** Clears encrypted data. */
    @JvmStatic
    fun clearEncryptedData(): SalesIQResult<Unit> {
        return saveDataUseCase.clearEncryptedData()
    }
}
