/*
 * Wraps a NewsRepository reference, exposed directly as a JVM field.
 */
package app.buycrypto.state

import app.news.domain.NewsRepository

internal class LimitHolder(@JvmField val repository: NewsRepository)
