/*
 * Holds a NewsRepository, exposed as a plain JVM field and nothing else.
 */
package app.buycrypto.state

import app.news.domain.NewsRepository

internal class FeeHolder(@JvmField val repository: NewsRepository)
