package com.ixrevan.fisherman.exception

/**
 * The fingerprint client's settings could not be fetched from the backend.
 */
class FishermanInitializationException(cause: Throwable) : Exception("Failed to initialize FishermanSDK", cause)
