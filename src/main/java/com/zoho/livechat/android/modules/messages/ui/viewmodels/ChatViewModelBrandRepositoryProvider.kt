/*
 * Supplies a function that, on each call, fetches the brand repository through getInstance with
 * the application from the init provider.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal val brandRepositoryProvider: () -> BrandRepository =
    { BrandRepository.getInstance(application = MobilistenInitProvider.application()) }
