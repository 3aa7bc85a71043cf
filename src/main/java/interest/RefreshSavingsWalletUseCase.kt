/*
 * Wraps the ActionHandler it is built with, exposed as source.
 */
package interest

import actions.ActionHandler

class RefreshSavingsWalletUseCase(
    val source: ActionHandler
)
