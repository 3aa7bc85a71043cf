package app.filter

import app.account.Country
import app.state.AccountChangeResult
import app.state.WithdrawalSettingItem
import app.toast.UiState

/**
 * State of the withdrawal settings screen and its method editor: the country list, the loading
 * flags, the error reported by the last request, and the editor's fields with their validation
 * errors.
 */
data class EditorState(
    @JvmField val loading: Boolean = false,
    @JvmField val errorCode: Int = 0,
    @JvmField val errorDetails: String? = null,
    @JvmField val error: String = "",
    @JvmField val countries: List<Country> = emptyList(),
    @JvmField val isLoadingScreen: Boolean = false,
    @JvmField val editorItemId: Int = 0,
    @JvmField val editorMethod: Int? = null,
    @JvmField val paymentMethodName: String = "",
    @JvmField val accountType: String = "",
    @JvmField val transferType: String = "",
    @JvmField val email: String = "",
    @JvmField val phone: String = "",
    @JvmField val zelleId: String = "",
    @JvmField val accountName: String = "",
    @JvmField val bankName: String = "",
    @JvmField val accountNumber: String = "",
    @JvmField val routingNumber: String = "",
    @JvmField val swiftCode: String = "",
    @JvmField val iban: String = "",
    @JvmField val billingAddress: String = "",
    @JvmField val branchCity: String = "",
    @JvmField val branchName: String = "",
    @JvmField val countryId: Int? = null,
    @JvmField val countryName: String = "",
    @JvmField val wiseTag: String = "",
    @JvmField val bankAccountType: String = "",
    @JvmField val saving: Boolean = false,
    @JvmField val errors: WithdrawalEditorErrors = WithdrawalEditorErrors(),
    /** The saved payout methods. */
    @JvmField val categories: List<WithdrawalSettingItem> = emptyList(),
    /** The payment methods a payout method can be saved for. */
    @JvmField val creditPanel: List<AccountChangeResult> = emptyList(),
    /** The payment method the saved list is narrowed to. */
    @JvmField val filter: WithdrawalSettingsFilter = WithdrawalSettingsFilter.All
) : UiState {
    companion object {
        /**
         * Copy for the Java action helpers: argument i replaces field i unless bit i of [mask] is
         * set, in which case the field keeps its value in [state]. The two lists after errors
         * always keep theirs, and so does the filter.
         */
        @JvmStatic
        fun `copy$default`(
            state: EditorState,
            loading: Boolean?,
            errorCode: Int?,
            errorDetails: String?,
            error: String?,
            countries: List<Country>?,
            isLoadingScreen: Boolean?,
            editorItemId: Int?,
            editorMethod: Int?,
            paymentMethodName: String?,
            accountType: String?,
            transferType: String?,
            email: String?,
            phone: String?,
            zelleId: String?,
            accountName: String?,
            bankName: String?,
            accountNumber: String?,
            routingNumber: String?,
            swiftCode: String?,
            iban: String?,
            billingAddress: String?,
            branchCity: String?,
            branchName: String?,
            countryId: Int?,
            countryName: String?,
            wiseTag: String?,
            bankAccountType: String?,
            saving: Boolean?,
            errors: WithdrawalEditorErrors?,
            mask: Int
        ): EditorState {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return state.copy(
                if (keep(0)) state.loading else loading!!,
                if (keep(1)) state.errorCode else errorCode!!,
                if (keep(2)) state.errorDetails else errorDetails,
                if (keep(3)) state.error else error!!,
                if (keep(4)) state.countries else countries!!,
                if (keep(5)) state.isLoadingScreen else isLoadingScreen!!,
                if (keep(6)) state.editorItemId else editorItemId!!,
                if (keep(7)) state.editorMethod else editorMethod,
                if (keep(8)) state.paymentMethodName else paymentMethodName!!,
                if (keep(9)) state.accountType else accountType!!,
                if (keep(10)) state.transferType else transferType!!,
                if (keep(11)) state.email else email!!,
                if (keep(12)) state.phone else phone!!,
                if (keep(13)) state.zelleId else zelleId!!,
                if (keep(14)) state.accountName else accountName!!,
                if (keep(15)) state.bankName else bankName!!,
                if (keep(16)) state.accountNumber else accountNumber!!,
                if (keep(17)) state.routingNumber else routingNumber!!,
                if (keep(18)) state.swiftCode else swiftCode!!,
                if (keep(19)) state.iban else iban!!,
                if (keep(20)) state.billingAddress else billingAddress!!,
                if (keep(21)) state.branchCity else branchCity!!,
                if (keep(22)) state.branchName else branchName!!,
                if (keep(23)) state.countryId else countryId,
                if (keep(24)) state.countryName else countryName!!,
                if (keep(25)) state.wiseTag else wiseTag!!,
                if (keep(26)) state.bankAccountType else bankAccountType!!,
                if (keep(27)) state.saving else saving!!,
                if (keep(28)) state.errors else errors!!
            )
        }
    }
}
