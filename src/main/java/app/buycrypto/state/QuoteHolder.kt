package app.buycrypto.state

import app.ui.actions.ActionHandler

/**
 * Keeps one Source reference, exposed directly as a Java field.
 */
internal class QuoteHolder(@JvmField val source: ActionHandler)
