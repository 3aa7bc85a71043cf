package sync

/**
 * Runs blocks of work under a guard.
 */
interface Guard {
    fun interface Block {
        fun execute(): Any?
    }
}
