package common

/**
 * Holds the listener type of a repository's events.
 */
interface WithdrawalRepositoryImpl {
    fun interface ListenerEvent {
        fun invoke(p1: Any?)
    }
}
