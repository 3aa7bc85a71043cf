/*
 * Supplies the articles repository on demand, built from the application that the init provider
 * exposes.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.modules.knowledgebase.data.repository.ArticlesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

 internal object ArticlesRepositoryInitializer : () -> ArticlesRepository {
     /**
      * Each invocation calls getInstance again, and nothing is cached in this object.
      */
     override fun invoke() =
         ArticlesRepository.getInstance(MobilistenInitProvider.application())

 }
