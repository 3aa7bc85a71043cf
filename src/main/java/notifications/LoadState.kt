package notifications

/** Load state of the notifications list. */
enum class LoadState { IDLE, LOADING, SUCCESS, FAILURE }
