/*
 * Signals a missing network connection, which isNoInternet recognises by type.
 */
package app.network

import java.io.IOException

class NoInternetException : IOException("No internet connection")
