package app.screens

import app.hold.ui.HoldTypeFilterOption
import t0.k0_2
import transactions.CoinInfo
import transactions.TransactionsUiState

/**
 * switchingId 0 matches an option against the selected type, 1 matches a hold type option
 * against the selected type id, any other value stores the given string in the state.
 */
public class FilterCallback(
    @JvmField public val state: k0_2<Any?>,
    @JvmField public val switchingId: Int
) : Function1<Any?, Any?> {
    /**
     * Modes 0 and 1 return a Boolean, and any other mode returns Unit. Any value of the wrong type
     * throws on the cast.
     */
    override fun invoke(value: Any?): Any? {
        if (switchingId != 0) {
            if (switchingId != 1) {
                // A null value also throws here, because the cast is to a non-null String.
                state.value = value as String
            } else {
                val option: HoldTypeFilterOption = value as HoldTypeFilterOption
                // When no type is selected yet, no option matches.
                val type: Int? = state.value as Int?
                return type != null && option.type == type
            }
        } else {
            val label: CoinInfo = value as CoinInfo
            // This is an exact comparison with no trimming, unlike the status match.
            return label.label == (state.value as TransactionsUiState).selectedType
        }
        return Unit
    }
}
