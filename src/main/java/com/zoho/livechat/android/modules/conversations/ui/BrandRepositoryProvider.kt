/*
 * Supplies a BrandRepository on each invoke by calling BrandRepository.getInstance with the
 * application from MobilistenInitProvider.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal object BrandRepositoryProvider : () -> BrandRepository {
    override fun invoke(): BrandRepository {
        return BrandRepository.getInstance(MobilistenInitProvider.application())
    }
}
