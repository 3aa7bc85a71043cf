package di

import app.toast.ToastSink
import guard.StateHolder

/**
 * Entry point through which the account flow's screens read the session holder and the toast sink;
 * the singleton component implements it.
 */
interface AccountFlowEntryPoint {
    fun stateHolder(): StateHolder

    fun toastSink(): ToastSink
}
