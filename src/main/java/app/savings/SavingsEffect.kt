/*
 * Declares one-off events for the savings screen: a status toast, copying a history id, and three
 * navigation targets.
 */
package app.savings

import app.ui.components.StatusKind

sealed interface SavingsEffect {
    /**
     * The toast's severity is error unless another StatusKind is given.
     */
    data class ShowToast(
        val message: String,
        val type: StatusKind = StatusKind.ERROR
    ) : SavingsEffect
    data class CopyHistoryId(val id: String) : SavingsEffect
    data object NavigateToSubmitApplication : SavingsEffect
    data object NavigateToSavingsReward : SavingsEffect
    data object NavigateToCongratulations : SavingsEffect
}
