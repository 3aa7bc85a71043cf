package app.account.callbacks

import T3.S_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import app.account.auth.AuthResetManager
import account.ui.AuthDialogScreen
import app.compose.ComposableLambda4
import app.compose.outline.ComposeOutlines
import app.navigation.graphs.GraphNavigationAction
import app.support.Dispatcher
import app.util.ComposeCacheHelper
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorVerificationViewModel
import kotlin.reflect.KFunction1
import kotlinx.coroutines.CoroutineScope

/**
 * Content for the account flow destination. The backStackEntry property lasts as long as this
 * object and keys both the collector and the back handler below.
 */
class AccountFlowScreen3(@JvmField val backStackEntry: S_2) :
    ComposableLambda4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Any?> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ): Any? {
        val entryChanged = ComposeOutlines.applyFilter(changed, composer, 730342508, entry)
        var remembered = composer.rememberedValue()
        val empty = Composer.Empty
        val rememberedEntry = backStackEntry
        // Look up the flow entry again only when the destination entry changes, or on first
        // composition when nothing is remembered yet.
        if (entryChanged || remembered === empty) {
            remembered = rememberedEntry.findAccountFlowEntry(entry)
            composer.updateRememberedValue(remembered)
        }
        // This may be null, in which case the flow view model gets empty creation extras.
        val flowEntry = remembered as NavBackStackEntry?

        // Account flow view model, scoped to the flow's back stack entry
        val stamper = ComposeCacheHelper.createFactory(composer, 1890788296, flowEntry, composer, 1729797275)
        val flowExtras = flowEntry?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        val viewModel = L2.b_2.b(AccountFlowViewModel::class.java, flowEntry, null, stamper, flowExtras, composer)
        composer.H()
        composer.H()
        val viewModel1 = viewModel as AccountFlowViewModel

        // Two-factor view model, scoped to the current view model store owner
        composer.u(1890788296)
        // Fails here instead of creating the two-factor model without a store owner.
        val owner = L2.a_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = G2.a_2.a(owner, composer)
        composer.u(1729797275)
        // An owner without a default factory contributes no extras.
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val twoFactorModel = L2.b_2.b(AccountTwoFactorVerificationViewModel::class.java, owner, null, factory, extras, composer)
        composer.H()
        composer.H()
        val twoFactorViewModel = twoFactorModel as AccountTwoFactorVerificationViewModel
        val twoFactorState = J2.b_2.a(twoFactorViewModel.uiState, composer)

        composer.J(730354168)
        // `or` does not short-circuit, so all three checks run on every composition.
        val modelsChanged = composer.x(twoFactorViewModel) or composer.x(viewModel1) or composer.x(rememberedEntry)
        var collector = composer.rememberedValue()
        // The collector is rebuilt whenever either view model or the entry changes, so it never
        // captures stale references.
        if (modelsChanged || collector === empty) {
            collector = TwoFactorResultCollector(twoFactorViewModel, viewModel1, rememberedEntry, null)
            composer.updateRememberedValue(collector)
        }
        val effect = collector as suspend CoroutineScope.() -> Unit
        composer.D()
        t0.N_2.g(twoFactorViewModel, effect, composer)
        val value = twoFactorState.value

        composer.J(730367383)
        val codeChanged = composer.x(twoFactorViewModel)
        var codeHandler = composer.rememberedValue()
        if (codeChanged || codeHandler === empty) {
            // The bound reference is remembered per view model, so the same handler instance is
            // passed while the model is unchanged.
            codeHandler = twoFactorViewModel::onCodeChange
            composer.updateRememberedValue(codeHandler)
        }
        val function2 = codeHandler as KFunction1<String, Unit>
        composer.D()

        composer.J(730369087)
        val resendChanged = composer.x(twoFactorViewModel)
        var resendHandler = composer.rememberedValue()
        if (resendChanged || resendHandler === empty) {
            resendHandler = AuthResetManager(5, twoFactorViewModel)
            composer.updateRememberedValue(resendHandler)
        }
        val function0 = resendHandler as () -> Unit

        val backChanged = Dispatcher.startGroupChanged(composer, 730371936, rememberedEntry)
        var backHandler = composer.rememberedValue()
        // The back action is rebuilt only when the entry changes.
        if (backChanged || backHandler === empty) {
            backHandler = GraphNavigationAction(rememberedEntry, 6)
            composer.updateRememberedValue(backHandler)
        }
        val OnBackClick = backHandler as () -> Unit
        composer.D()
        AuthDialogScreen.Content(value, function2, function0, OnBackClick, null, composer, 0)
        return Unit
    }

}
