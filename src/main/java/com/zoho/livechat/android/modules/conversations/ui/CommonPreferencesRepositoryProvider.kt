/*
 * Supplies a CommonPreferencesRepository on each invoke.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object CommonPreferencesRepositoryProvider : () -> CommonPreferencesRepository {
    override fun invoke(): CommonPreferencesRepository {
        // The instance comes from getInstance with the application object that
        // MobilistenInitProvider returns, not from a constructor call here.
        return CommonPreferencesRepository.getInstance(MobilistenInitProvider.application())
    }
}
