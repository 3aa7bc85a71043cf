package com.ixrevan.fisherman

/**
 * Outcome of a fisherman call: Ok with its value, or Err with the error that stopped it.
 */
sealed class FishermanResult<out T> {

    class Ok<out T>(val value: T) : FishermanResult<T>()

    class Err(val error: Error) : FishermanResult<Nothing>()

    class Error(val throwable: Throwable)
}
