/*
 * Holds a lambda that, on every call, asks BrandRepository.getInstance for a repository using
 * BrandHelper.application.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository

internal val BrandRepositoryProvider = {
    BrandRepository.getInstance(BrandHelper.application)
}
