package app.buycrypto.state

import core.Source

internal class RateHolder(@JvmField val source: Source)
