/*
 * Holds one ActionHandler in the read-only delegate property.
 */
package app.di.holders

import actions.ActionHandler

class ServiceHolderC(val delegate: ActionHandler)
