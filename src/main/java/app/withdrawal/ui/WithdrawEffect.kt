/*
 * Lists the one-off actions the withdrawal screen performs: navigation, opening a receipt file, or
 * showing a toast.
 */
package app.withdrawal.ui

sealed interface WithdrawEffect {
    data object NavigateToConfirm : WithdrawEffect
    data object NavigateToComplete : WithdrawEffect
    data class OpenReceipt(val filePath: String) : WithdrawEffect
    data class ShowToast(val message: String) : WithdrawEffect
}
