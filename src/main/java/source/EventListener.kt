package source

/**
 * Told of events by a dispatcher, each with the dispatcher's index and id.
 */
fun interface EventListener {
    fun onEvent(index: Int, id: Int, config: TransactionSorter, payload: TextFieldContent)

    /**
     * Sends events to listeners; [index] and [id] identify it to them.
     */
    interface Dispatcher {
        val index: Int
        val id: Int
    }
}
