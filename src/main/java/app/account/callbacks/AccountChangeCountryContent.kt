package app.account.callbacks

import account.ui.SettingsDialogs
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import app.account.flow.AccountChangeCountryUiState
import app.compose.ComposeCacheHelper
import app.core.dispatch.ComposerCache
import app.exchange.navigation.ViewModelActionFunction
import app.navigation.actions.NavigateToEnvironment
import app.navigation.actions.StringFormatter
import app.alrarex.actions.AlraRexStateUpdater
import app.viewmodel.ViewModelRefreshCallback
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.feature.account.viewmodel.AccountChangeCountryViewModel
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel

/**
 * Shows the change-country dialog. It keeps the country list in a screen-level
 * AccountChangeCountryViewModel and reports the choice through AccountFlowViewModel and navigator.
 */
class AccountChangeCountryContent(
    val navigator: T3.S_2,
) : mf.o_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        a: Any?,
        b: Any?,
        composer: Any?,
        c: Any?,
    ): Any? {
        val nullable = b as T3.j
        val composer = composer as t0.k_2
        val changed = StringFormatter.applyFilter(c as Number, composer, 730056748, nullable)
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
        val stateViewModel = obj as AccountFlowViewModel
        composer.u(1890788296)
        val owner = L2.a_2.a(composer)
        // The screen view model cannot be created without a ViewModelStoreOwner, so rendering
        // stops here with an IllegalStateException.
        if (owner == null) {
            throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }
        val realityViewModelFactory = G2.a_2.a(owner, composer)
        composer.u(1729797275)
        val creationExtras2 =
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else K2.a_2.a_3.b
        val obj2 = L2.b_2.b(
            AccountChangeCountryViewModel::class.java,
            owner,
            null,
            realityViewModelFactory,
            creationExtras2,
            composer
        )
        composer.H()
        composer.H()
        val editProfileViewModel: UexStatefulViewModel = obj2 as AccountChangeCountryViewModel
        val stateValue =
            J2.b_2.a(editProfileViewModel.state, composer)
        val resumeEvent = Lifecycle.Event.ON_RESUME
        composer.J(730068851)
        val refreshChanged = composer.x(editProfileViewModel)
        var onResume = composer.v()
        // The refresh callback is paired with ON_RESUME below. It is rebuilt only when the view
        // model check reports a change, so the registered callback always targets the current view
        // model.
        if (refreshChanged || onResume === empty) {
            onResume = ViewModelRefreshCallback(2, editProfileViewModel)
            composer.o(onResume)
        }
        val onResumeCallback = onResume as () -> Unit
        composer.D()
        J2.g_2.a(
            resumeEvent,
            null,
            onResumeCallback,
            composer,
            6
        )
        // All six fields come from the same state holder. loadError and the refresh callback are
        // passed to the dialog side by side.
        val countryId = (stateValue.value as AccountChangeCountryUiState).countryId
        val countryName = (stateValue.value as AccountChangeCountryUiState).countryName
        val countries = (stateValue.value as AccountChangeCountryUiState).countries
        val isLoading = (stateValue.value as AccountChangeCountryUiState).isLoading
        val loadError = (stateValue.value as AccountChangeCountryUiState).loadError
        val isSaving = (stateValue.value as AccountChangeCountryUiState).isSaving
        composer.J(730082450)
        val value2 = composer.x(editProfileViewModel)
        var function1 = composer.v()
        if (value2 || function1 === empty) {
            // refresh is wrapped as a no-argument adapter, so the dialog can trigger it without a
            // reference to the view model.
            val callback = ViewModelActionFunction(
                0,
                editProfileViewModel,
                AccountChangeCountryViewModel::class.java,
                "refresh",
                "refresh()V",
                0, 3
            )
            composer.o(callback)
            function1 = callback
        }
        val function0 = function1 as () -> Unit
        composer.D()
        composer.J(730084370)
        // Selecting a country needs the screen view model, the flow view model and navigator, so a
        // change to any of them rebuilds the handler.
        val changed2 =
            composer.x(editProfileViewModel) or composer.x(stateViewModel) or composer.x(navigator)
        var callback2 = composer.v()
        if (changed2 || callback2 === empty) {
            callback2 = AlraRexStateUpdater(editProfileViewModel, stateViewModel, navigator, 1)
            composer.o(callback2)
        }
        val function12 = callback2 as (Any?) -> Unit
        val changed3 = ComposerCache.startGroupChanged(composer, 730091776, navigator)
        var callback3 = composer.v()
        if (changed3 || callback3 === empty) {
            val obj3 = NavigateToEnvironment(navigator, 7)
            composer.o(obj3)
            callback3 = obj3
        }
        val function02 = callback3 as () -> Unit
        composer.D()
        // ChangeCountryDialog takes a leading 0, then the values, the three callbacks, composer,
        // and the two flags last. isLoading must come before isSaving, because both are Booleans
        // and a swap would still compile.
        SettingsDialogs.ChangeCountryDialog(
            0,
            countryId,
            countryName,
            loadError,
            countries,
            function0,
            function02,
            function12,
            composer,
            isLoading,
            isSaving
        )
        return Unit
    }
}
