package app.di.module

/**
 * Module of the auth bindings of the singleton component; the component holds its recipes inline.
 */
abstract class AuthModule {
    companion object
}
