package auth.api

/**
 * A request that the server answered but refused (an envelope with `status == false` or without
 * data), carrying the message to show.
 */
class ApiException(message: String?) : Exception(message)
