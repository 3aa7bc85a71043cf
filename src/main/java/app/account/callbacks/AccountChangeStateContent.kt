package app.account.callbacks

import account.ui.SettingsDialogs
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.account.flow.AccountChangeStateUiState
import app.buycrypto.screen.ViewModelUnaryDispatcher
import app.compose.ComposeCacheHelper
import app.core.dispatch.ComposerCache
import app.navigation.actions.FlowNavigationAction2
import app.navigation.actions.StringFormatter
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.feature.account.viewmodel.AccountChangeStateViewModel
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel

/**
 * Shows the change-state dialog. It edits through a screen-level AccountChangeStateViewModel and
 * confirms through AccountFlowViewModel and navigator.
 */
class AccountChangeStateContent(val navigator: T3.S_2) : mf.o_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        a: Any?,
        b: Any?,
        composer: Any?,
        c: Any?,
    ): Any? {
        val nullable = b as T3.j
        val composer = composer as t0.k_2
        val changed = StringFormatter.applyFilter(c as Number, composer, 730097196, nullable)
        var fragmentManagerOwner = composer.v()
        val empty = t0.k_2.a_2.a
        if (changed || fragmentManagerOwner === empty) {
            fragmentManagerOwner = findAccountFlowEntry(
                navigator,
                nullable
            )
            composer.o(fragmentManagerOwner)
        }
        val parentEntry = fragmentManagerOwner as T3.j?
        val provider = ComposeCacheHelper.viewModelFactory(
            composer,
            1890788296,
            parentEntry,
            composer,
            1729797275
        )
        val creationExtras = if (parentEntry != null) parentEntry.defaultViewModelCreationExtras else K2.a_2.a_3.b
        val obj = L2.b_2.b(
            AccountFlowViewModel::class.java,
            parentEntry,
            null,
            provider,
            creationExtras,
            composer
        )
        composer.H()
        composer.H()
        val any = obj as AccountFlowViewModel
        composer.u(1890788296)
        val owner = L2.a_2.a(composer)
        if (owner == null) {
            // The screen view model cannot be created without a ViewModelStoreOwner, so rendering
            // stops here with an IllegalStateException.
            throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }
        val mViewModelsLock = G2.a_2.a(owner, composer)
        composer.u(1729797275)
        val creationExtras2 =
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else K2.a_2.a_3.b
        val obj2 = L2.b_2.b(
            AccountChangeStateViewModel::class.java,
            owner,
            null,
            mViewModelsLock,
            creationExtras2,
            composer
        )
        composer.H()
        composer.H()
        val uexStatefulViewModel: UexStatefulViewModel = obj2 as AccountChangeStateViewModel
        val stateValue =
            J2.b_2.a(uexStatefulViewModel.state, composer)
        // state is the String value that the dialog sends back through setState.
        val state = (stateValue.value as AccountChangeStateUiState).state
        val value2 = (stateValue.value as AccountChangeStateUiState).isLoading
        val value3 = (stateValue.value as AccountChangeStateUiState).isSaving
        composer.J(730113811)
        val value4 = composer.x(uexStatefulViewModel)
        var value5 = composer.v()
        if (value4 || value5 === empty) {
            // The name and JVM signature must match setState(String). The leading 1 matches its
            // single argument.
            val callback = ViewModelUnaryDispatcher(
                1,
                uexStatefulViewModel,
                AccountChangeStateViewModel::class.java,
                "setState",
                "setState(Ljava/lang/String;)V",
                0, 7
            )
            composer.o(callback)
            value5 = callback
        }
        val function1 = value5 as (Any?) -> Unit
        composer.D()
        composer.J(730115454)
        // The confirm action captures the screen view model, the flow view model and navigator, so
        // a change to any one of them rebuilds it. Variant 1 is used here, while the phone screen
        // uses 0.
        val value = composer.x(uexStatefulViewModel) or composer.x(any) or composer.x(navigator)
        var lambda4 = composer.v()
        if (value || lambda4 === empty) {
            val callback2 = AccountNavigationCallback(uexStatefulViewModel, any, navigator, 1)
            composer.o(callback2)
            lambda4 = callback2
        }
        val function12 = lambda4 as () -> Unit
        val changed2 = ComposerCache.startGroupChanged(composer, 730122240, navigator)
        var lambda5 = composer.v()
        if (changed2 || lambda5 === empty) {
            // Variant 9 is used here, while the phone screen uses 8 for the same action class.
            // They are not interchangeable.
            val obj3 = FlowNavigationAction2(navigator, 9)
            composer.o(obj3)
            lambda5 = obj3
        }
        val function02 = lambda5 as () -> Unit
        composer.D()
        // Argument order is state, isLoading, isSaving, then the setter, confirm and cancel
        // callbacks.
        SettingsDialogs.ChangeStateDialog(state, value2, value3, function1, function12, function02, composer, 0)
        return Unit
    }
}
