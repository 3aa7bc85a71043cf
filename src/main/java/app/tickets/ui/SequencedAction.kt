/*
 * Wraps two actions into one that runs first, then second.
 */
package app.tickets.ui

class SequencedAction(
    private val first: () -> Unit,
    private val second: () -> Unit
) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}
