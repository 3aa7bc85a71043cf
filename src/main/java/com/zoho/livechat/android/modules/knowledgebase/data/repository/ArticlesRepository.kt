/*
 * Keeps a single repository per process. The first Application passed in creates it, and later
 * calls return that instance and ignore their argument.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository

import android.app.Application

/**
 * The knowledge base's articles.
 */
internal class ArticlesRepository private constructor(private val application: Application) {
    companion object {
        @Volatile
        private var instance: ArticlesRepository? = null

        @JvmStatic
        fun getInstance(application: Application): ArticlesRepository =
            instance ?: synchronized(this) { instance ?: ArticlesRepository(application).also { instance = it } }
    }
}
