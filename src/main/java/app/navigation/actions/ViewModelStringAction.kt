/*
 * Passes one argument to one of seven actions, chosen by kind and bound to a view model: amount,
 * input and address text changes, the withdrawal email, product search, sign-up phone input, and
 * savings terms acceptance. Kinds 3 to 5 and the default branch write state directly through
 * mutableState.update. The default branch expects a Boolean and every other branch a String.
 */
package app.navigation.actions

import com.lordavo.app.feature.auth.register.viewmodel.SignUpViewModel
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.feature.products.viewmodel.ProductsViewModel
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import kotlinx.coroutines.flow.update
import phone.PhoneNumbers
import productsstate.ProductsState

/** One-argument function reference bound to a view model; [kind] selects the referenced action. */
class ViewModelStringAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : nf.j(arity, receiver, owner, name, signature, flags), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // A receiver or value of the wrong type for the chosen kind throws ClassCastException at
        // the cast.
        when (kind) {
            0 -> (receiver as AlraRexViewModel).onAmountChanged(value as String)
            1 -> (receiver as ExchangeViewModel).onInputChanged(value as String)
            2 -> (receiver as VerifyAddressViewModel).onAddressChanged(value as String)
            3 -> {
                val email = value as String
                val viewModel = receiver as WithdrawalSettingsViewModel
                // Editing the email clears any earlier email error in the same atomic update.
                viewModel.mutableState.update { old ->
                    old.copy(email = email, errors = old.errors.copy(emailError = null))
                }
            }
            4 -> {
                val query = value as String
                val viewModel = receiver as ProductsViewModel
                val trimmed = query.trim()
                // Blankness is tested on the raw query and matching uses the trimmed query. The
                // stored query keeps the text as typed. For example, " btc " matches a product
                // named "BTC Wallet" without regard to case.
                val blank = query.isBlank()
                var products = ProductsViewModel.allProducts
                if (!blank) {
                    products = products.filter { product ->
                        val productName = ProductsViewModel.productNames[product.id]
                        productName != null && productName.contains(trimmed, ignoreCase = true)
                    }
                }
                viewModel.mutableState.update { ProductsState(query, products) }
            }
            5 -> {
                val input = value as String
                val viewModel = receiver as SignUpViewModel
                // Only digit characters are kept, and then at most the first 15 of them. For
                // example, "+1 (555) 123-4567" becomes "15551234567".
                val digits = StringBuilder()
                for (ch in input) {
                    if (Character.isDigit(ch)) {
                        digits.append(ch)
                    }
                }
                val phone = digits.toString().take(15)
                // If splitting throws, split is null, and the whole digit string is stored as the
                // phone.
                val split = runCatching { PhoneNumbers.splitCountryCode(phone) }.getOrNull()
                val mutableState = viewModel.mutableState
                if (split != null) {
                    var country = split.first
                    val number = split.second
                    // The country is re-resolved only for numbers of 10 or more digits. If
                    // resolving throws, the country detected by the split is kept.
                    if (number.length >= 10) {
                        val detected = country
                        country = runCatching { PhoneNumbers.resolveCountry(detected, number) }.getOrDefault(detected)
                    }
                    mutableState.update { old ->
                        old.copy(country = country, phone = number, phoneError = null)
                    }
                } else {
                    mutableState.update { old ->
                        val country = if (phone.length >= 10) {
                            runCatching { PhoneNumbers.resolveCountry(old.country, phone) }.getOrDefault(old.country)
                        } else {
                            old.country
                        }
                        old.copy(country = country, phone = phone, phoneError = null)
                    }
                }
            }
            else -> {
                // This is the only branch that expects a Boolean.
                val checked = value as Boolean
                val viewModel = receiver as SavingsViewModel
                viewModel.mutableState.update { old -> old.copy(isTermsAccepted = checked) }
            }
        }
    }
}
