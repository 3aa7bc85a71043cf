package app.account.callbacks

import account.ui.SettingsDialogs
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.account.flow.AccountChangeTimeZoneUiState
import app.account2.AccountFlowState
import app.buycrypto.screen.ViewModelLambda
import app.compose.ComposeCacheHelper
import app.core.dispatch.ComposerCache
import app.core.util.UiState
import app.navigation.actions.NavigationAction
import app.navigation.actions.StringFormatter
import com.lordavo.app.feature.account.viewmodel.AccountChangeTimeZoneViewModel
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel

/**
 * Shows the change-time-zone dialog. It reads the current zone from AccountFlowViewModel and saves
 * through a screen-level AccountChangeTimeZoneViewModel.
 */
class AccountChangeTimeZoneContent(val navigator: T3.S_2) : mf.o_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?, composer: Any?, c: Any?): Any? {
        val nullable = b as T3.j
        val composer = composer as t0.k_2
        val changed = StringFormatter.applyFilter(c as Number, composer, 730011980, nullable)
        var fragmentManagerOwner = composer.v()
        val empty = t0.k_2.a_2.a
        if (changed || fragmentManagerOwner === empty) {
            fragmentManagerOwner = findAccountFlowEntry(navigator, nullable)
            composer.o(fragmentManagerOwner)
        }
        val parentEntry = fragmentManagerOwner as T3.j?
        val provider = ComposeCacheHelper.viewModelFactory(composer, 1890788296, parentEntry, composer, 1729797275)
        val creationExtras = if (parentEntry != null) parentEntry.defaultViewModelCreationExtras else K2.a_2.a_3.b
        val obj = L2.b_2.b(AccountFlowViewModel::class.java, parentEntry, null, provider, creationExtras, composer)
        composer.H()
        composer.H()
        val accountFlowViewModel = obj as AccountFlowViewModel
        val stateValue = J2.b_2.a(accountFlowViewModel.browseUiState, composer)
        val accountFlowState = stateValue.value as AccountFlowState?
        var accountState = if (accountFlowState is AccountFlowState.AccountState) accountFlowState else null
        if (accountState == null) {
            // Default account state while the flow holds none
            accountState = AccountFlowState.AccountState(false, 262143)
        }
        composer.u(1890788296)
        val owner = L2.a_2.a(composer)
        if (owner == null) {
            throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }
        val resultProvider = G2.a_2.a(owner, composer)
        composer.u(1729797275)
        val creationExtras2 = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else K2.a_2.a_3.b
        val obj2 = L2.b_2.b(AccountChangeTimeZoneViewModel::class.java, owner, null, resultProvider, creationExtras2, composer)
        composer.H()
        composer.H()
        val sliderViewModel = obj2 as AccountChangeTimeZoneViewModel
        val stateValue2 = J2.b_2.a(sliderViewModel.state, composer)
        val saveStatus = (stateValue2.value as AccountChangeTimeZoneUiState).saveStatus
        val snapshot = accountState.snapshot
        val str = if (snapshot != null) snapshot.timeZoneDisplay else null
        // With no snapshot, or no display value in it, the dialog gets an empty string instead of
        // null.
        val timeZoneDisplay = str ?: ""
        // The dialog shows as busy only while the status is Loading. Any other status, including
        // null, reads as not busy.
        val value5 = saveStatus is UiState.Loading
        composer.J(730037110)
        val changed2 = composer.I(sliderViewModel)
        var value6 = composer.v()
        if (changed2 || value6 === empty) {
            val callback = ViewModelLambda(7, sliderViewModel)
            composer.o(callback)
            value6 = callback
        }
        val function1 = value6 as (Any?) -> Unit
        // The cancel action captures only navigator, so navigator alone decides when it is
        // rebuilt.
        val key = ComposerCache.startGroupChanged(composer, 730042656, navigator)
        var value7 = composer.v()
        if (key || value7 === empty) {
            val callback2 = NavigationAction(navigator, 8)
            composer.o(callback2)
            value7 = callback2
        }
        val function0 = value7 as () -> Unit
        composer.D()
        SettingsDialogs.ChangeTimeZoneDialog(timeZoneDisplay, value5, function1, function0, composer, 0)
        composer.J(730045544)
        // The effect captures saveStatus, so it is rebuilt whenever the status, either view model
        // or navigator changes. Each new instance then acts on the latest status.
        val changed5 = composer.x(saveStatus) or composer.x(accountFlowViewModel) or composer.x(navigator) or composer.I(sliderViewModel)
        var localState = composer.v()
        if (changed5 || localState === empty) {
            val obj3 = AccountChangeTimeZoneEffect(saveStatus, accountFlowViewModel, navigator, sliderViewModel, null)
            composer.o(obj3)
            localState = obj3
        }
        val function2 = localState as (Any?, Any?) -> Any?
        composer.D()
        // The effect is handed over together with saveStatus. On Success it refreshes the flow,
        // goes back and clears the status.
        t0.N_2.g(saveStatus, function2, composer)
        return Unit
    }
}
