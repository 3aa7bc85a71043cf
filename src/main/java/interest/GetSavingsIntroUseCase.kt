/*
 * Keeps the ActionHandler passed in, exposed as its source property.
 */
package interest

import actions.ActionHandler

class GetSavingsIntroUseCase(
    val source: ActionHandler
)
