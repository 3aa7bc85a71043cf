package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.modules.knowledgebase.data.repository.ArticlesRepository

/**
 * Shared instances of the library's modules.
 */
internal object MobilistenHelper {
    val articlesRepository: ArticlesRepository by lazy(ArticlesRepositoryInitializer)
}
