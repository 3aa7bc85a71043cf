/*
 * A function object that ignores its argument and returns null.
 */
package app.tickets.ui

object NullReturnLambda : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null
}
