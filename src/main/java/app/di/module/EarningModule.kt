package app.di.module

/**
 * Module of the earning bindings of the singleton component; the component holds its recipes inline.
 */
abstract class EarningModule {
    companion object
}
