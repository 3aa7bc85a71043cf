package app.di.module

/**
 * Module of the currency bindings of the singleton component; the component holds its recipes inline.
 */
abstract class CurrencyModule {
    companion object
}
