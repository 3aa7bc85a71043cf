/*
 * Wraps one ActionHandler, given at construction and readable as source.
 */
package interest

import actions.ActionHandler

class GetSavingsOrderHistoryUseCase(
    val source: ActionHandler
)
