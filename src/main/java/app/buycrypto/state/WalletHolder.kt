package app.buycrypto.state

import app.ui.actions.ActionHandler

/**
 * Holds one Source, published as a field rather than a getter.
 */
internal class WalletHolder(@JvmField val source: ActionHandler)
