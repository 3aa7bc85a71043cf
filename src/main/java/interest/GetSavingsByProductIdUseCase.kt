/*
 * Holds the ActionHandler it is given as the public source property.
 */
package interest

import actions.ActionHandler

class GetSavingsByProductIdUseCase(
    val source: ActionHandler
)
