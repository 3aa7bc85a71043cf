/*
 * Shows a country picker for the address step, backed by two view models. VerifyAddressViewModel
 * is requested with the owner entry that NavGraphEntries.ownerEntry resolves, the same lookup the
 * address screen uses, while CountryPickerViewModel comes from the current
 * LocalViewModelStoreOwner. The picker's selected id and name are read from the address form; the
 * country list, loading flag and error text come from the picker model. A load callback, a
 * callback that takes a Country and a navigation callback are each stored in the composer and
 * rebuilt only when the objects they capture change.
 */
package verifykyc.navigation

import G2.HiltViewModelKt
import J2.FlowExtKt
import K2.CreationExtras
import L2.LocalViewModelStoreOwner
import L2.b_2
import T3.NavBackStackEntry
import T3.S_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.account.Country
import app.chart.OptionPicker
import app.compose.ComposerGroups
import app.hilt.factory.ViewModelFactories
import app.navigation.actions.AccountNavAction
import app.navigation.actions.AppComponentRegistry
import app.navigation.actions.ViewModelCallback
import app.navigation.graph.NavGraphEntries
import com.lordavo.app.feature.verifykyc.viewmodel.CountryPickerViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import functions.ComposableLambda4
import t0.Composer

@Suppress("DEPRECATION")
class AddressCountryPickerContent(val navigator: S_2) : ComposableLambda4 {
    override fun invoke(scope: Any?, backStackEntry: Any?, composer: Any?, changed: Any?): Any {
        val entry = backStackEntry as NavBackStackEntry
        val k = composer as Composer
        val n = changed
        val entryChanged = AppComponentRegistry.applyFilter(
            n as Number,
            k,
            1547245516,
            entry,
        )
        // The address view model is scoped to the entry resolved from the nav controller, remembered per entry.
        var remembered = k.v()
        // The owner lookup is repeated only on the first pass or when applyFilter reports a
        // changed entry; otherwise the stored entry, possibly null, is reused.
        if (entryChanged || remembered == Composer.Empty) {
            remembered = NavGraphEntries.ownerEntry(navigator, entry)
            k.o(remembered)
        }
        val parentEntry = remembered as NavBackStackEntry?
        val c1 = ViewModelFactories.hiltFactory(k, 1890788296, parentEntry, k, 1729797275)
        // A null owner entry gives CreationExtras.Empty instead of entry defaults.
        val defaultExtras =
            if (parentEntry != null) {
                parentEntry.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        val n1 = b_2.b(
            VerifyAddressViewModel::class.java,
            parentEntry,
            null,
            c1,
            defaultExtras,
            k,
        )
        k.H()
        k.H()
        val viewModel = n1 as VerifyAddressViewModel
        k.u(1890788296)
        // There is no fallback here: with no LocalViewModelStoreOwner in scope, composition fails
        // with this IllegalStateException message.
        val owner2 =
            LocalViewModelStoreOwner.a(k) ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val c2 = HiltViewModelKt.a(owner2, k)
        k.u(1729797275)
        // The extras come from the owner only when it implements
        // HasDefaultViewModelProviderFactory; any other owner gets CreationExtras.Empty.
        val defaultExtras2 =
            if (owner2 is HasDefaultViewModelProviderFactory) {
                owner2.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        val n2 = b_2.b(
            CountryPickerViewModel::class.java,
            owner2,
            null,
            c2,
            defaultExtras2,
            k,
        )
        k.H()
        k.H()
        val viewModel2 = n2 as CountryPickerViewModel
        // Only the form is kept from the address state, yet collecting it still re-runs invoke
        // whenever that state emits.
        val a = FlowExtKt.a(viewModel.state, k).value.form
        // The picker state holder is read three times; each read returns its current value.
        val o2 = FlowExtKt.a(viewModel2.state, k)
        val countries = o2.value.countries
        val isLoading = o2.value.isLoading
        val errorMessage = o2.value.errorMessage
        k.J(1547264716)
        val x1 = k.x(viewModel2)
        val n3 = k.v()
        val load =
            if (x1 ||
                n3 == Composer.Empty
            ) {
                // load is rebuilt only when the picker view model instance changes.
                viewModel2::load.also { k.o(it) }
            } else {
                n3
            } as () -> Unit
        k.D()
        val countryId = a.countryId
        k.J(1547270076)
        // The Country callback captures the address view model and navigator, not the picker
        // model, so a change in either of those rebuilds it.
        val z = k.x(
            viewModel,
        ) or k.x(navigator)
        val n4 = k.v()
        val a1 =
            if (z ||
                n4 == Composer.Empty
            ) {
                ViewModelCallback(viewModel, navigator, 2).also { k.o(it) }
            } else {
                n4
            } as (Country) -> Unit
        // AccountNavAction captures only navigator, so a navigator change is the only thing that
        // rebuilds it.
        val x = ComposerGroups.nextGroupChanged(k, 1547274878, navigator)
        val n5 = k.v()
        val a2 =
            if (x ||
                n5 == Composer.Empty
            ) {
                AccountNavAction(navigator, 4).also { k.o(it) }
            } else {
                n5
            } as () -> Unit
        k.D()
        // countryId and countryName come from the address form, and countries, load, isLoading and
        // errorMessage come from the picker model; a2 and a1 are passed after load in this order.
        OptionPicker.ShowOptionPicker(
            3072,
            countryId,
            errorMessage,
            a.countryName,
            countries,
            load,
            a2,
            a1,
            k,
            isLoading,
            false,
        )
        return Unit
    }
}
