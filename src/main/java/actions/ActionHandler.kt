package actions

import ff.d_2
import ff.j

import syneto.MarkPromotionAsReadContinuation
import syneto.RepeatRequestClicked

/**
 * Every method returns Any?, so callers must check or cast the result themselves.
 */
interface ActionHandler {
    fun store(continuation: d_2): Any?
    fun apply(continuation: MarkPromotionAsReadContinuation): Any?
    fun read(continuation: j): Any?
    fun submit(continuation: RepeatRequestClicked): Any?
    fun remove(id: Int, continuation: d_2): Any?
    fun fetch(continuation: d_2): Any?
    fun process(continuation: d_2): Any?

    companion object
}
