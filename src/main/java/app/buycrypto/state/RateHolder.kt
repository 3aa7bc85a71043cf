package app.buycrypto.state

import app.ui.actions.ActionHandler

internal class RateHolder(@JvmField val source: ActionHandler)
