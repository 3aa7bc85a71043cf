package app.buycrypto.state

import core.Source

/**
 * Keeps one Source reference, exposed directly as a Java field.
 */
internal class QuoteHolder(@JvmField val source: Source)
