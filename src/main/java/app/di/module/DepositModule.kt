package app.di.module

/**
 * Module of the deposit bindings of the singleton component; the component holds its recipes inline.
 */
abstract class DepositModule {
    companion object
}
