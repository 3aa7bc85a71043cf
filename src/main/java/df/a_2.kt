/*
 * Declares a callback that carries a coroutine context and accepts a result.
 */
package df

import kotlin.coroutines.CoroutineContext

interface a_2<in T> {
    val context: CoroutineContext
    /**
     * One call delivers either a value of T or a failure.
     */
    fun resumeWith(result: Result<T>)
}
