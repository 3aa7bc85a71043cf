package app.state

/**
 * A payment method that a payout method can be saved for, with the transfer types it offers.
 */
data class AccountChangeResult(
    val name: String,
    val id: Int,
    val icon: String,
    val transfersType: List<WithdrawalTransferType>,
)
