package app.buycrypto.state

import core.Source

/**
 * Holds one Source, published as a field rather than a getter.
 */
internal class WalletHolder(@JvmField val source: Source)
