package com.lordavo.app.start

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM a default handler for uncaught exceptions before the first test. Crashlytics,
 * which UexApp starts in every Robolectric test, hands an uncaught exception of a background thread
 * on to the default handler and, where there is none, ends the process, as on a device; with this
 * handler the exception is printed and the run goes on (surefire registers it in pom.xml).
 */
class UncaughtExceptionPrinter : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught in ${thread.name}:")
            error.printStackTrace()
        }
    }
}
