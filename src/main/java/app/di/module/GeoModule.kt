package app.di.module

/**
 * Module of the geo bindings of the singleton component; the component holds its recipes inline.
 */
abstract class GeoModule {
    companion object
}
