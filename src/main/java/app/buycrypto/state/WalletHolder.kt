/*
 * Stores a NewsRepository in a JVM field and declares no other members.
 */
package app.buycrypto.state

import app.news.domain.NewsRepository

internal class WalletHolder(@JvmField val repository: NewsRepository)
