package app.ui.components

import app.withdrawal.ui.WithdrawState

// Matches entries whose orderId equals the given id; a null id matches nothing
internal class SearchFilter(
    private val id: String?,
) : (SellTwoFactorContent) -> Boolean {
    /**
     * The null check comes first, so a null id never matches an entry whose orderId is also null.
     */
    override fun invoke(state: SellTwoFactorContent): Boolean = id != null && state.orderId == id
}

// Puts the trimmed address into the withdraw state
internal class RecipientInputUpdate(
    private val address: String,
) : (WithdrawState.Content) -> WithdrawState.Content {
    /**
     * Also clears any earlier recipient error.
     */
    override fun invoke(state: WithdrawState.Content): WithdrawState.Content =
        state.copy(
            recipientInput = address.trim(),
            recipientError = null,
        )
}
