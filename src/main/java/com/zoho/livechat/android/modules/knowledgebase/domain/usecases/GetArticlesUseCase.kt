/*
 * Only holds the ArticlesRepository passed to it and declares no operations.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.usecases

import com.zoho.livechat.android.modules.knowledgebase.data.repository.ArticlesRepository

internal class GetArticlesUseCase(private val articlesRepository: ArticlesRepository)
