/*
 * Stores the ActionHandler it receives as the public property source.
 */
package interest

import actions.ActionHandler

class GetSavingsPromotionUseCase(
    val source: ActionHandler
)
