/*
 * Shows the SSN entry form for one navigation destination. invoke looks up an owner back-stack
 * entry for the incoming entry and passes it, a Hilt factory and creation extras to b_2.b, whose
 * result is cast to AccountSsnViewModel. The view model's state is collected and its current value
 * goes to KycSsnForm.ShowSsnForm along with four callbacks. Each callback is stored in the
 * composer and rebuilt only when an object it captures changes; otherwise the stored instance is
 * reused.
 */
package verifykyc.navigation

import J2.FlowExtKt
import K2.CreationExtras
import L2.b_2
import T3.NavBackStackEntry
import T3.S_2
import app.compose.ComposerGroups
import app.hilt.factory.ViewModelFactories
import app.navigation.actions.AppComponentRegistry
import app.navigation.actions.MiscActionCallback
import app.navigation.actions.RouteActionCallback
import app.navigation.graph.NavGraphEntries
import app.welviro.navigation.TextFieldContent
import app.verifykyc.ui.KycSsnForm
import com.lordavo.app.feature.account.viewmodel.AccountSsnViewModel
import functions.ComposableLambda4
import t0.Composer

@Suppress("DEPRECATION")
class AccountSsnContent(val navigator: S_2) : ComposableLambda4 {
    override fun invoke(
        scope: Any?,
        backStackEntry: Any?,
        composer: Any?,
        changed: Any?,
    ): Any {
        // The parameters arrive untyped, so these casts throw ClassCastException if the caller
        // passes anything other than a NavBackStackEntry, a Composer and a Number.
        val entry = backStackEntry as NavBackStackEntry
        val k = composer as Composer
        val n = changed
        val entryChanged = AppComponentRegistry.applyFilter(
            n as Number,
            k,
            1547200236,
            entry,
        )
        // The view model is scoped to the entry resolved from the nav controller, remembered per entry.
        var remembered = k.v()
        // A new owner lookup runs on the first pass, when the stored value is Composer.Empty, or
        // when applyFilter reports a changed entry; on any other pass the stored entry is reused.
        if (entryChanged || remembered == Composer.Empty) {
            remembered = NavGraphEntries.ownerEntry(navigator, entry)
            k.o(remembered)
        }
        val parentEntry = remembered as NavBackStackEntry?
        val c1 = ViewModelFactories.hiltFactory(k, 1890788296, parentEntry, k, 1729797275)
        // ownerEntry may return null, so the extras fall back to CreationExtras.Empty rather than
        // reading defaults from a missing entry.
        val defaultExtras =
            if (parentEntry != null) {
                parentEntry.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        val n1 = b_2.b(
            AccountSsnViewModel::class.java,
            parentEntry,
            null,
            c1,
            defaultExtras,
            k,
        )
        k.H()
        k.H()
        val viewModel = n1 as AccountSsnViewModel
        // Because the state is collected here, each new emission re-runs invoke and value holds
        // the latest snapshot for the form.
        val o = FlowExtKt.a(viewModel.state, k)
        val value = o.value
        k.J(1547210482)
        val x = k.x(viewModel)
        val n2 = k.v()
        val a =
            if (x ||
                n2 == Composer.Empty
            ) {
                // The updateSsn reference is stored once per view model object; k.x(viewModel)
                // makes it rebuild when a different instance arrives.
                viewModel::updateSsn.also { k.o(it) }
            } else {
                n2
            } as (String) -> Unit
        k.D()
        k.J(1547212577)
        // TextFieldContent captures both the view model and the collected holder o, so a change in
        // either rebuilds it; the non-short-circuit or makes both checks run on every pass.
        val z = k.I(
            o,
        ) or k.x(viewModel)
        val n3 = k.v()
        val a6 =
            if (z ||
                n3 == Composer.Empty
            ) {
                TextFieldContent(viewModel, o, 1).also { k.o(it) }
            } else {
                n3
            } as (String) -> Unit
        k.D()
        k.J(1547219197)
        val z1 = k.x(viewModel) or k.x(navigator)
        val n4 = k.v()
        val a1 =
            if (z1 ||
                n4 == Composer.Empty
            ) {
                MiscActionCallback(
                    6,
                    viewModel,
                    navigator,
                ).also { k.o(it) }
            } else {
                n4
            } as () -> Unit
        val x1 = ComposerGroups.nextGroupChanged(k, 1547239902, navigator)
        val n5 = k.v()
        val a2 =
            if (x1 ||
                n5 == Composer.Empty
            ) {
                RouteActionCallback(
                    navigator,
                    7,
                ).also { k.o(it) }
            } else {
                n5
            } as () -> Unit
        k.D()
        // Arguments are positional, and a and a6 share (String) -> Unit while a1 and a2 share ()
        // -> Unit, so swapping either pair would still compile but would wire the callbacks to the
        // wrong form slots.
        KycSsnForm.ShowSsnForm(
            null,
            value,
            a,
            a6,
            a1,
            a2,
            null,
            null,
            null,
            null,
            null,
            k,
            0,
        )
        return Unit
    }
}
