package app.buycrypto.state

import app.ui.actions.ActionHandler

/**
 * Holds a single Source, exposed as a field with no getter.
 */
internal class LimitHolder(@JvmField val source: ActionHandler)
