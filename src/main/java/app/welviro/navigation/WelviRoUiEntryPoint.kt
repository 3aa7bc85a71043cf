package app.welviro.navigation

import app.toast.ToastSink
import guard.StateHolder

/**
 * Entry point through which the verification gate's screens read the session holder and the toast
 * sink; the singleton component implements it.
 */
interface WelviRoUiEntryPoint {
    fun sessionHolder(): StateHolder

    fun toastSink(): ToastSink
}
