/*
 * Supplies a function that, on each call, fetches the common repository through getInstance,
 * passing the application from the init provider.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal val commonRepositoryProvider: () -> CommonRepository =
    { CommonRepository.getInstance(application = MobilistenInitProvider.application()) }
