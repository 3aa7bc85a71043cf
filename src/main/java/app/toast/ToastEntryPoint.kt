package app.toast

/** Entry point through which screens outside a view model read the toast sink; the singleton component implements it. */
interface ToastEntryPoint {
    fun toastSink(): ToastSink
}
