package app.di.module

/**
 * Module of the KYC bindings of the singleton component; the component holds its recipes inline.
 */
abstract class KycModule {
    companion object
}
