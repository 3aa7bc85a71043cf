package app.di.module

import app.account.contract.SessionHandler

/**
 * The currency repository as the singleton component binds it: the currency list of the
 * repository it is given.
 */
class CurrencySource(private val repository: SessionHandler) : SessionHandler by repository
