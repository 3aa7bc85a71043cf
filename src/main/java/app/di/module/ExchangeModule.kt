package app.di.module

/**
 * Module of the exchange bindings of the singleton component; the component holds its recipes inline.
 */
abstract class ExchangeModule {
    companion object
}
