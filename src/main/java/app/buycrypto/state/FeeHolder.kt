package app.buycrypto.state

import app.ui.actions.ActionHandler

/**
 * Holds one Source, exposed as a plain field for Java callers.
 */
internal class FeeHolder(@JvmField val source: ActionHandler)
