package app.key

/**
 * Base of the cache keys; a subclass decides equality and hashing from its own fields.
 */
abstract class BaseKey
