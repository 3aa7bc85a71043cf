/*
 * Holds an ActionHandler, passed to the constructor, as its source.
 */
package interest

import actions.ActionHandler

class RefreshSavingsProfileUseCase(
    val source: ActionHandler
)
