/*
 * Shows the address entry screen and wires its fields to VerifyAddressViewModel. invoke resolves
 * the owner entry with the same lookup the country picker uses, passes it to b_2.b and casts the
 * result to the view model, then collects the state to read the form and the submit status. It
 * derives whether the screen is enabled from the form, registers a VerifyAddressEffect that
 * captures the view model and navigator, and builds one stored callback per field setter, plus
 * callbacks for submit, back and country selection. Each stored value is rebuilt only when the
 * inputs it is keyed on change, and everything goes to AddressScreen by name.
 */
package verifykyc.navigation

import J2.FlowExtKt
import K2.CreationExtras
import L2.b_2
import T3.NavBackStackEntry
import T3.S_2
import app.exchange.navigation.PopBackAction
import app.hilt.factory.ViewModelFactories
import app.navigation.actions.AppComponentRegistry
import app.navigation.actions.VerificationNavAction
import app.navigation.graph.NavGraphEntries
import app.verifykyc.ui.AddressScreen
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import functions.ComposableLambda4
import t0.Composer
import t0.EffectsKt

@Suppress("DEPRECATION")
class VerifyAddressContent(val navigator: S_2) : ComposableLambda4 {
    override fun invoke(
        scope: Any?,
        backStackEntry: Any?,
        composer: Any?,
        changed: Any?,
    ): Any {
        val entry = backStackEntry as NavBackStackEntry
        val k = composer as Composer
        val n = changed
        val entryChanged = AppComponentRegistry.applyFilter(
            n as Number,
            k,
            1547119916,
            entry,
        )
        // The view model is scoped to the entry resolved from the nav controller, remembered per entry.
        var remembered = k.v()
        // The owner lookup runs on the first pass or when applyFilter reports a changed entry;
        // otherwise the stored entry is reused.
        if (entryChanged || remembered == Composer.Empty) {
            remembered = NavGraphEntries.ownerEntry(navigator, entry)
            k.o(remembered)
        }
        val parentEntry = remembered as NavBackStackEntry?
        val c1 = ViewModelFactories.hiltFactory(k, 1890788296, parentEntry, k, 1729797275)
        // When ownerEntry yields null, the view model is requested with CreationExtras.Empty.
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
        val o = FlowExtKt.a(viewModel.state, k)
        val a = o.value.form
        val submit = o.value.submit
        k.J(1547131485)
        // enabled is keyed on the form object, so it is recomputed only when k.I(a) reports a
        // changed form.
        val z = k.I(a)
        val n2 = k.v()
        val a6 =
            if (z ||
                n2 == Composer.Empty
            ) {
                run {
                    (a.countryId != null) && !a.state.isBlank() &&
                            !a.city.isBlank() && !a.addressLine1.isBlank() &&
                            !a.zipCode.isBlank()
                }.also { k.o(it) }
            } else {
                n2
            } as Boolean
        k.D()
        k.J(1547142141)
        // The effect captures both the view model and navigator, so a change in either builds a
        // new VerifyAddressEffect.
        val z1 = k.x(
            viewModel,
        ) or k.x(navigator)
        val n22 = k.v()
        val a1 =
            if (z1 ||
                n22 == Composer.Empty
            ) {
                VerifyAddressEffect(
                    viewModel,
                    navigator,
                    null,
                ).also { k.o(it) }
            } else {
                n22
            } as Function2<*, *, *>
        k.D()
        // The effect object is passed with the constant Unit as the first argument; only a1 varies
        // between passes.
        EffectsKt.g(Unit, a1, k)
        // Only isSubmitting is taken from the submit status for the screen.
        val isSubmitting = submit.isSubmitting
        k.J(1547167515)
        val x = k.x(navigator)
        val n3 = k.v()
        val a2 =
            if (x ||
                n3 == Composer.Empty
            ) {
                // onSelectCountry is a navigation callback that depends only on navigator; the
                // country choice itself is made on the picker destination.
                VerificationNavAction(navigator, 5).also { k.o(it) }
            } else {
                n3
            } as () -> Unit
        k.D()
        k.J(1547182417)
        val x1 = k.x(viewModel)
        val n4 = k.v()
        val a3 =
            if (x1 ||
                n4 == Composer.Empty
            ) {
                // Each setter reference below is stored once per view model instance and rebuilt
                // only when k.x(viewModel) reports a different object.
                viewModel::setState.also { k.o(it) }
            } else {
                n4
            } as (String) -> Unit
        k.D()
        k.J(1547184080)
        val x2 = k.x(viewModel)
        val n5 = k.v()
        val a4 =
            if (x2 ||
                n5 == Composer.Empty
            ) {
                viewModel::setCity.also { k.o(it) }
            } else {
                n5
            } as (String) -> Unit
        k.D()
        k.J(1547185976)
        val x3 = k.x(viewModel)
        val n6 = k.v()
        val a5 =
            if (x3 ||
                n6 == Composer.Empty
            ) {
                viewModel::setAddressLine1.also { k.o(it) }
            } else {
                n6
            } as (String) -> Unit
        k.D()
        k.J(1547188120)
        val x4 = k.x(viewModel)
        val n7 = k.v()
        val a7 =
            if (x4 ||
                n7 == Composer.Empty
            ) {
                viewModel::setAddressLine2.also { k.o(it) }
            } else {
                n7
            } as (String) -> Unit
        k.D()
        k.J(1547189971)
        val x5 = k.x(viewModel)
        val n8 = k.v()
        val a8 =
            if (x5 ||
                n8 == Composer.Empty
            ) {
                viewModel::setZipCode.also { k.o(it) }
            } else {
                n8
            } as (String) -> Unit
        k.D()
        k.J(1547191574)
        val x6 = k.x(viewModel)
        val n9 = k.v()
        val a9 =
            if (x6 ||
                n9 == Composer.Empty
            ) {
                // The submit reference is keyed on the view model alone, the same as the field
                // setters.
                viewModel::submitAddress.also { k.o(it) }
            } else {
                n9
            } as () -> Unit
        k.D()
        k.J(1547193214)
        val x7 = k.x(navigator)
        val n10 = k.v()
        val a0 =
            if (x7 ||
                n10 == Composer.Empty
            ) {
                // onBack depends only on navigator.
                PopBackAction(navigator, 2).also { k.o(it) }
            } else {
                n10
            } as () -> Unit
        k.D()
        // Named arguments keep the five (String) -> Unit setters and the three () -> Unit
        // callbacks bound to the right slots, even though several of them share a type.
        AddressScreen(
            form = a,
            isSubmitting = isSubmitting,
            onSelectCountry = a2,
            onStateChange = a3,
            onCityChange = a4,
            onAddressLine1Change = a5,
            onAddressLine2Change = a7,
            onZipCodeChange = a8,
            onSubmit = a9,
            onBack = a0,
            enabled = a6,
            modifier = null,
            composer = k,
            changed = 0,
        )
        return Unit
    }
}
