/*
 * Builds a new articles use case on each invocation, wired to the repository held by
 * MobilistenHelper.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.modules.knowledgebase.domain.usecases.GetArticlesUseCase

 internal object GetArticlesUseCaseInitializer : () -> GetArticlesUseCase {
     override fun invoke() =
         GetArticlesUseCase(MobilistenHelper.articlesRepository)
 }
