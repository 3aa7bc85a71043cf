package app.buycrypto.state

import core.Source

/**
 * Holds a single Source, exposed as a field with no getter.
 */
internal class LimitHolder(@JvmField val source: Source)
