/*
 * Keeps a NewsRepository instance in a public JVM field, with no behaviour.
 */
package app.buycrypto.state

import app.news.domain.NewsRepository

internal class QuoteHolder(@JvmField val repository: NewsRepository)
