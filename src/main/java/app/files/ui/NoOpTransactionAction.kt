/*
 * Supplies a transaction callback that ignores its argument and returns null.
 */
package app.files.ui

import app.transaction.Transaction

object NoOpTransactionAction : (Transaction) -> Any? {
    override fun invoke(p1: Transaction): Any? = null
}
