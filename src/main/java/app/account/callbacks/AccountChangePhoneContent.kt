package app.account.callbacks

import account.ui.SettingsDialogs
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.account.flow.AccountChangePhoneUiState
import app.compose.ComposeCacheHelper
import app.core.dispatch.ComposerCache
import app.navigation.actions.FlowNavigationAction2
import app.navigation.actions.StringFormatter
import app.navigation.actions.ViewModelFunctionAdapter
import app.selriro.ui.ViewModelCallback
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.feature.account.viewmodel.AccountChangePhoneViewModel
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel

/**
 * Shows the change-phone dialog for one flow entry. It wires the dialog to a screen-level
 * AccountChangePhoneViewModel and to an AccountFlowViewModel taken from the entry that
 * findAccountFlowEntry returns.
 */
class AccountChangePhoneContent(val navigator: T3.S_2) : mf.o_2 {
    /**
     * Casts from Any? to function types cannot be checked at run time, so a wrong callback type
     * only fails when the dialog calls it. The cast of b to T3.j fails at once if b is the wrong
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        a: Any?,
        b: Any?,
        composer: Any?,
        c: Any?,
    ): Any? {
        val entry = b as T3.j
        val composer = composer as t0.k_2
        val i = StringFormatter.applyFilter(c as Number, composer, 729976652, entry)
        var fragmentManagerOwner = composer.v()
        val companion = t0.k_2.a_2.a
        // The flow entry is looked up again only when applyFilter reports a change or the slot
        // still holds the empty marker. Otherwise the earlier result read from composer.v() is
        // reused.
        if (i || fragmentManagerOwner === companion) {
            fragmentManagerOwner = findAccountFlowEntry(navigator, entry)
            composer.o(fragmentManagerOwner)
        }
        val parentEntry = fragmentManagerOwner as T3.j?
        val fragmentManagerProvider = ComposeCacheHelper.viewModelFactory(composer, 1890788296, parentEntry, composer, 1729797275)
        val s =
            L2.b_2.b(AccountFlowViewModel::class.java, parentEntry, null, fragmentManagerProvider, if (parentEntry != null) parentEntry.defaultViewModelCreationExtras else K2.a_2.a_3.b, composer)
        composer.H()
        composer.H()
        val accountFlowViewModel = s as AccountFlowViewModel
        composer.u(1890788296)
        val owner2 = L2.a_2.a(composer)
        // The screen view model cannot be created without a ViewModelStoreOwner, so rendering
        // stops here with an IllegalStateException.
        if (owner2 == null) {
            throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }
        val provider = G2.a_2.a(owner2, composer)
        composer.u(1729797275)
        // This view model comes from the local owner, while the flow view model above comes from
        // parentEntry.
        val managerProvider = L2.b_2.b(AccountChangePhoneViewModel::class.java, owner2, null, provider, if (owner2 is HasDefaultViewModelProviderFactory) owner2.defaultViewModelCreationExtras else K2.a_2.a_3.b, composer)
        composer.H()
        composer.H()
        val accountChangePhoneViewModel: UexStatefulViewModel = managerProvider as AccountChangePhoneViewModel
        val accountViewModelFactory = J2.b_2.a(accountChangePhoneViewModel.state, composer)
        val instanceStateKeeper = (accountViewModelFactory.value as AccountChangePhoneUiState).phoneCountry
        val value = (accountViewModelFactory.value as AccountChangePhoneUiState).phoneNationalDigits
        val value2 = (accountViewModelFactory.value as AccountChangePhoneUiState).isLoading
        val value3 = (accountViewModelFactory.value as AccountChangePhoneUiState).isSaving
        composer.J(729995743)
        val callback12 = composer.x(accountChangePhoneViewModel)
        var delayMillis = composer.v()
        // The setter adapter is built only when the view model check reports a change or the slot
        // is empty. Otherwise the stored adapter is passed on unchanged.
        if (callback12 || delayMillis === companion) {
            delayMillis = ViewModelCallback(
                1,
                accountChangePhoneViewModel,
                AccountChangePhoneViewModel::class.java,
                "setPhoneNationalDigits",
                "setPhoneNationalDigits(Ljava/lang/String;)V",
                0, 4
            )
            composer.o(delayMillis)
        }
        val flowParams = delayMillis as (Any?) -> Unit
        composer.D()

        composer.J(729997944)
        val callback2 = composer.x(accountChangePhoneViewModel)
        var value5 = composer.v()
        if (callback2 || value5 === companion) {
            value5 = ViewModelFunctionAdapter(
                1,
                accountChangePhoneViewModel,
                AccountChangePhoneViewModel::class.java,
                "setPhoneCountry",
                "setPhoneCountry(Lcom/lordavo/app/core/data/phone/PhoneCountry;)V",
                0, 6
            )
            composer.o(value5)
        }
        val paramsProvider = value5 as (Any?) -> Unit
        composer.D()
        composer.J(729999740)
        // The confirm action captures all three objects, so a change to any one of them rebuilds
        // it. Otherwise a replaced view model or navigator would stay captured.
        val callback3 = composer.x(accountChangePhoneViewModel) or composer.x(accountFlowViewModel) or composer.x(navigator)
        var model = composer.v()
        if (callback3 || model === companion) {
            val any2 = AccountNavigationCallback(accountChangePhoneViewModel, accountFlowViewModel, navigator, 0)
            composer.o(any2)
            model = any2
        }
        val function1 = model as () -> Unit
        // The cancel action captures only navigator, so it is keyed on navigator alone.
        val callback = ComposerCache.startGroupChanged(composer, 730006464, navigator)
        var version = composer.v()
        if (callback || version === companion) {
            val any3 = FlowNavigationAction2(navigator, 8)
            composer.o(any3)
            version = any3
        }
        val function = version as () -> Unit
        composer.D()
        // flowParams sets the digits (String) and paramsProvider sets the country (PhoneCountry).
        // Swapping them would hand each setter the other's argument type.
        SettingsDialogs.ChangePhoneDialog(instanceStateKeeper, value, value2, value3, flowParams, paramsProvider, function1, function, composer, 0)
        return Unit
    }
}
