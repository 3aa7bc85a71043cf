/*
 * Turns an action index and a receiver into a one-argument callback. Each index casts the receiver
 * to one view model and the argument to the type that action needs, then updates that view model's
 * state. A wrong receiver or argument type throws a ClassCastException.
 */
package app.navigation.actions

import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.feature.auth.register.viewmodel.SignUpViewModel
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import app.exchange.state.ExchangeState
import kotlinx.coroutines.flow.update
import app.kyc.model.DocumentType2
import app.filter.WithdrawalSettingsFilter

/**
 * Any index outside 0 to 10, including a negative one, falls to the sign-up password branch.
 */
internal class ViewModelActionRelay(private val actionIndex: Int, private val receiver: Any) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (actionIndex) {
            0 -> (receiver as AlraRexViewModel).let { vm ->
                val checked = arg as Boolean
                // Clears the message, then applies the checked flag, then turns loading off, in
                // that order.
                vm.clearMessage()
                vm.updateContent { it.copy(isChecked = checked) }
                vm.setLoading(false)
            }
            1 -> (receiver as BuyCryptoViewModel).onAmountChange(arg as String)
            2 -> {
                // Any Number is accepted and truncated, so 4.7 becomes 4 stars.
                val stars = (arg as Number).toInt()
                (receiver as ExchangeViewModel).mutableState.update { state ->
                    if (state is ExchangeState.Content) {
                        // Update star rating
                        state.copy(ratingStars = stars)
                    } else state
                }
            }
            3 -> (receiver as VerifyAddressViewModel).setCity(arg as String)
            4 -> (receiver as VerifyKycViewModel).setSelectedType(arg as DocumentType2)
            5 -> {
                val accountName = arg as String
                // Editing the account name also clears its validation error.
                (receiver as WithdrawalSettingsViewModel).mutableState.update {
                    it.copy(accountName = accountName, errors = it.errors.copy(accountNameError = null))
                }
            }
            6 -> (receiver as WithdrawCashViewModel).setAmount(arg as String)
            // The whole filter is replaced, and no errors are cleared as they are for the account
            // name.
            7 -> (receiver as WithdrawalSettingsViewModel).mutableState.update { it.copy(filter = arg as WithdrawalSettingsFilter) }
            8 -> (receiver as AccountFlowViewModel).setOtpCode(arg as String)
            9 -> (receiver as AccountFlowViewModel).setReferralCode(arg as String)
            // updateState takes a receiver lambda, so copy is called on the current state.
            10 -> (receiver as PaymentRequestCreateViewModel).updateState { copy(note = arg as String) }
            else -> (receiver as SignUpViewModel).mutableState.update { it.copy(password = arg as String) }
        }
    }
}
