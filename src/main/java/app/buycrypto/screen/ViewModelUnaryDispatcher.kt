/*
 * Routes a one-argument UI callback to a view model action chosen by `kind`, casting both the
 * receiver and the argument to that branch's types. Several branches update a state flow with a
 * compare-and-set retry loop that copies the current value with a field or two changed. Others
 * delegate to a view model method or launch coroutine jobs in `viewModelScope`. The buy-crypto
 * amount branch cleans and formats the typed text, stores it, then restarts the quote job. The
 * receive-network branch cancels in-flight loads, marks the state as loading and starts fresh
 * loads for the chosen currency.
 */
package app.buycrypto.screen

import androidx.lifecycle.viewModelScope
import app.checkout.CheckoutState
import app.products.Product
import app.receive.ReceiveUiState
import app.state.FeePaymentOption
import buycrypto.coroutines.ScheduleQuoteRefreshJob
import com.lordavo.app.feature.account.viewmodel.AccountChangeAddress2ViewModel
import com.lordavo.app.feature.account.viewmodel.AccountChangeStateViewModel
import com.lordavo.app.feature.auth.register.viewmodel.SignUpViewModel
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.feature.products.viewmodel.ProductsViewModel
import com.lordavo.app.feature.telvaro.viewmodel.TelvaRoViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import currency.Currency
import functions.FunctionReferenceBase
import phone.PhoneCountry
import products.coroutines.ProductSelectedJob
import receive.coroutines.LoadAddressJob
import receive.coroutines.LoadNetworkJob
import util.CoroutineLauncher
import util.SensorOwner

class ViewModelUnaryDispatcher(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) : FunctionReferenceBase(arity, receiver, owner, name, signature, flags), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Each kind expects `p1` of one specific type, and a mismatch throws ClassCastException.
        // Every kind outside 0 to 12 treats `p1` as a Throwable and hands it to `handleError`.
        when (kind) {
            0 -> { val t = p1 as String; val self =receiver as BuyCryptoViewModel
                val state = self.screenState.value
                // Amount edits are ignored entirely unless the screen is showing Content.
                if (state is CheckoutState.Content) {
                    self.prepareAmountChange()
                    // Keep digits and the first decimal point; later points are dropped
                    val raw = t.filter { it.isDigit() || it == '.' }
                    // Example: "12.3.4a5" filters to "12.3.45". The part before the first point is
                    // "12", and the digits after it are "345", giving "12.345".
                    val clean = raw.substringBefore(".")
                        .plus(if (raw.contains(".")) "." + raw.substringAfter(".").filter { it.isDigit() } else "")
                    // Uses the pay currency's decimal count, or 2 when no currency is selected,
                    // together with the optional maximum fee limit.
                    val v = BuyCryptoViewModel.formatAmount(
                        state.selectedPayCurrency?.decimal ?: 2,
                        clean,
                        state.feesLimit?.max
                    )
                    // Retries until the write lands on an unchanged value, so a concurrent update
                    // is not overwritten. If the state stopped being Content meanwhile, it exits
                    // without writing.
                    while (true) {
                        val d = self.screenState
                        val old = d.value
                        val next = if (old is CheckoutState.Content) old.copy(totalChargedText = v) else break
                        if (d.compareAndSet(old, next)) break
                    }
                    // Cancels the previous quote job so that only the newest one, launched from
                    // the latest amount, is kept in `quoteJob`.
                    self.quoteJob?.cancel(null)
                    self.quoteJob = CoroutineLauncher.launch(self.viewModelScope, block = ScheduleQuoteRefreshJob(self, null))
                    // Runs after the new text is stored, so it sees the updated amount.
                    self.refreshAmountState()
                }
            }
            1 -> { val t = p1 as String; (receiver as ExchangeViewModel).onAmountChanged(t) }
            2 -> { val t = p1 as String; (receiver as VerifyAddressViewModel).updateAddress(t) }
            3 -> { val t = p1 as String; (receiver as VerifyAddressViewModel).updatePostalCode(t) }
            4 -> { val t = p1 as FeePaymentOption; val self = receiver as WithdrawCashViewModel
                // The fee recalculation below follows the state write, so it reads the newly
                // selected option.
                while (true) { val d = self.mutableState; val old = d.value; if (d.compareAndSet(old, old.copy(selectedSetting = t))) break }
                self.recalculateFees()
            }
            5 -> { val t = p1 as String
                val self = receiver as WithdrawalSettingsViewModel
                // Editing the account name also clears its validation error
                while (true) { val d = self.mutableState; val old = d.value; if (d.compareAndSet(old, old.copy(accountName = t, errors = old.errors.copy(accountNameError = null)))) break }
            }
            6 -> { val t = p1 as String; (receiver as WithdrawCashViewModel).onAmountChanged(t) }
            7 -> { val t = p1 as String
                val self = receiver as AccountChangeStateViewModel
                while (true) { val d = self.mutableState; val old = d.value; if (d.compareAndSet(old, old.copy(state = t))) break }
            }
            8 -> { val t = p1 as String
                val self = receiver as AccountChangeAddress2ViewModel
                while (true) { val d = self.mutableState; val old = d.value; if (d.compareAndSet(old, old.copy(address2 = t))) break }
            }
            9 -> { val t = p1 as String
                val self = receiver as PaymentRequestCreateViewModel
                // The recipient avatar is cleared only when the email actually differs.
                // Re-entering the same email keeps the avatar.
                while (true) { val d = self.mutableState; val old = d.value; if (d.compareAndSet(old, old.copy(email = t, recipientAvatarUrl = if (t != old.email) null else old.recipientAvatarUrl))) break }
            }
            10 -> { val t = p1 as Product; val self = receiver as ProductsViewModel
                // The launched job is not stored, so repeated selections are never cancelled here.
                CoroutineLauncher.launch(self.viewModelScope, block = ProductSelectedJob(t, self, null))
            }
            11 -> { val cur = p1 as Currency; val self = receiver as TelvaRoViewModel
                // Stops the address and network loads started for the previous currency before new
                // ones are launched.
                self.addressJob?.cancel(null)
                self.networkJob?.cancel(null)
                // Records a one-element list holding the chosen currency's id under this key.
                self.cryptoProvider.put("receive_recent_network_currencies", listOf(cur.id))
                val d = self.uiState
                val old = d.value
                // Only Content state gets the new network with address and info cleared and both
                // loading flags set. The loads below start regardless of the current state.
                if (old is ReceiveUiState.Content) d.updateState(null, old.copy(selectedNetwork = cur, recentNetwork = cur, address = null, isLoadingAddress = true, networkInfo = null, isLoadingNetworkInfo = true))
                // New jobs are stored so the next selection can cancel them.
                self.addressJob = CoroutineLauncher.launch(self.viewModelScope, block = LoadAddressJob(self, cur, null))
                self.networkJob = CoroutineLauncher.launch(self.viewModelScope, block = LoadNetworkJob(self, cur, null))
            }
            12 -> { val t = p1 as PhoneCountry; val self = receiver as SignUpViewModel
                // Changing the country also clears any phone number error.
                while (true) { val d = self.mutableState; val old = d.value; if (d.compareAndSet(old, old.copy(phoneCountry = t, phoneNumberError = null))) break }
            }
            else -> { val t = p1 as Throwable; (receiver as SensorOwner).handleError(t) }
        }
    }
}
