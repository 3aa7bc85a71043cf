package credentials.conversion

/**
 * Thrown when an exception of an unexpected class is to be converted.
 */
class InvalidException : Exception()
