package app.di.module

/**
 * Module of the account bindings of the singleton component; the component holds its recipes inline.
 */
abstract class AccountModule {
    companion object
}
