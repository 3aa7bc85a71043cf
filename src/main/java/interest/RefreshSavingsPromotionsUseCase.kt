/*
 * Keeps the ActionHandler given at construction, readable as source.
 */
package interest

import actions.ActionHandler

class RefreshSavingsPromotionsUseCase(
    val source: ActionHandler
)
