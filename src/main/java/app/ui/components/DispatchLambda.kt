/*
 * Runs one shared one-argument function whose behaviour is picked by variant, with first and
 * second holding the values each branch needs. Variant 0 passes the item at an index to a
 * callback, 1 registers callbacks on the application context, 2 updates a locked store from a
 * result, and any other value formats an edit command as a log line. Casts are unchecked, so a
 * wrong argument type fails with ClassCastException at call time.
 */
package app.ui.components

import android.content.Context

/** Shared one-argument lambda whose behaviour is chosen by [variant]. */
@Suppress("UNCHECKED_CAST")
internal class DispatchLambda(
    private val variant: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                // Result of the callback for the item at the given index
                val index = (input as Number).toInt()
                // An index outside the list throws IndexOutOfBoundsException; for example, index 3
                // on a three-item list.
                val item = (second as List<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
            1 -> {
                val context = first as Context
                val applicationContext = context.applicationContext
                val callbacks = second as androidx.compose.ui.platform.S_2
                // The callbacks are registered on the application context, not on the given one,
                // and both are handed to the returned object.
                applicationContext.registerComponentCallbacks(callbacks)
                return V.C0_2(1, context, callbacks)
            }
            2 -> {
                val result = input as q1.O_2
                val cache = first as q1.N_2
                val lock = cache.a
                val request = second as q1.M_2
                // The test on result and the matching write to cache.b both run under the monitor
                // of cache.a.
                synchronized(lock) {
                    if (result.b()) {
                        cache.b.b(request, result)
                    } else {
                        cache.b.c(request)
                    }
                }
                return Unit
            }
            else -> {
                // Log line for an edit command; the current command is marked with " > "
                val command = input as r1.k_2
                // The marker uses identity (===), not equals, so only the very same command object
                // gets " > ".
                val builder = StringBuilder(if (first as r1.k_2 === command) " > " else "   ")
                val text = when (command) {
                    is r1.a_2 -> "CommitTextCommand(text.length=" + command.a.a.length +
                        ", newCursorPosition=" + command.b + ')'
                    is r1.E_2 -> "SetComposingTextCommand(text.length=" + command.a.a.length +
                        ", newCursorPosition=" + command.b + ')'
                    is r1.D_2 -> command.toString()
                    is r1.i_2 -> command.toString()
                    is r1.j -> command.toString()
                    is r1.F_2 -> command.toString()
                    is r1.n_2 -> "FinishComposingTextCommand()"
                    is r1.h_2 -> "DeleteAllCommand()"
                    else -> {
                        val simpleName = command::class.simpleName
                        "Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}")
                    }
                }
                return builder.append(text).toString()
            }
        }
    }
}
