package app.di.module

/**
 * Module of the withdrawal bindings of the singleton component; the component holds its recipes inline.
 */
abstract class WithdrawalModule {
    companion object
}
