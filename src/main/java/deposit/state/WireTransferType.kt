package deposit.state

/**
 * Bank-wire route, with the code that identifies it.
 */
enum class WireTransferType(val code: String) {
    DOMESTIC("usa_domestic"),
    INTERNATIONAL("international");

    /**
     * Empty companion lets extension functions be called on WireTransferType itself.
     */
    companion object
}
