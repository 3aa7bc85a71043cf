package app.di.module

/**
 * Module of the wallet bindings of the singleton component; the component holds its recipes inline.
 */
abstract class WalletModule {
    companion object
}
