package app.buycrypto.state

import core.Source

/**
 * Holds one Source, exposed as a plain field for Java callers.
 */
internal class FeeHolder(@JvmField val source: Source)
