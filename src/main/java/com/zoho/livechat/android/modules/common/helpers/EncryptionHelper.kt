/*
 * Supplies the database encryption passphrase. It reads the passphrase from shared preferences
 * under DatabaseEncryptionPassPhrase and, when that value is missing or empty, creates a random
 * 256-bit AES key encoded as Base64. The preference use cases are built once, from
 * MobilistenInitProvider.application(), when the object is first touched. Every call writes the
 * passphrase back, so the stored value and the returned value match.
 */
package com.zoho.livechat.android.modules.common.helpers

import android.app.Application
import android.util.Base64
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetDataFromSharedPreferencesUseCases
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.SaveDataToSharedPreferencesUseCases
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.KeyGenerator

object EncryptionHelper {

    private val context: Application = MobilistenInitProvider.application()
    private val commonPreferencesRepository = CommonPreferencesRepository.getInstance(context)
    private val saveDataToSharedPreferencesUseCases =
        SaveDataToSharedPreferencesUseCases(commonPreferencesRepository)
    private val getDataFromSharedPreferencesUseCase =
        GetDataFromSharedPreferencesUseCases(commonPreferencesRepository)

    @Throws(NoSuchAlgorithmException::class)
    private fun generateDatabasePassword(): String {
        val sr = SecureRandom.getInstanceStrong()
        val kg = KeyGenerator.getInstance("AES")
        // A 256-bit key is 32 bytes, which NO_WRAP Base64 turns into a single 44-character line
        // with no trailing newline.
        kg.init(256, sr)
        return Base64.encodeToString(kg.generateKey().encoded, Base64.NO_WRAP)
    }

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun getDatabasePassword(): String {
        var passPhrase: String? = getDataFromSharedPreferencesUseCase.getString(
            PreferenceKey.DatabaseEncryptionPassPhrase, null)
        // A null value and an empty value both lead to a newly generated key.
        if (passPhrase.isNullOrEmpty()) {
            passPhrase = generateDatabasePassword()
        }
        // Runs on every call, including when the passphrase was just read back unchanged.
        saveDatabasePassword(passPhrase)
        return passPhrase
    }

    private fun saveDatabasePassword(password: String) {
        saveDataToSharedPreferencesUseCases.putString(PreferenceKey.DatabaseEncryptionPassPhrase, password).apply(true)
    }
}
