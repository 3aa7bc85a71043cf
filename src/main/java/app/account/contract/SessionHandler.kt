package app.account.contract

import Bf.n0_2

interface SessionHandler {
    fun getSession(): n0_2
    /**
     * The result is typed Any, so callers must check what they get back.
     */
    suspend fun refresh(force: Boolean): Any
    fun close()
}
