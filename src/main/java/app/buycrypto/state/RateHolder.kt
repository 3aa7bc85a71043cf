/*
 * Carries one NewsRepository, readable from Java as a plain field.
 */
package app.buycrypto.state

import app.news.domain.NewsRepository

internal class RateHolder(@JvmField val repository: NewsRepository)
