package app.di.module

/**
 * Module of the notification bindings of the singleton component; the component holds its recipes inline.
 */
abstract class NotificationModule {
    companion object
}
