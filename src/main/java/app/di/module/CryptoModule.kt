package app.di.module

/**
 * Module of the crypto bindings of the singleton component; the component holds its recipes inline.
 */
abstract class CryptoModule {
    companion object
}
