package app.account.callbacks

import account.ui.AccountChangeStateScreenKt
import app.compose.ComposeCacheHelper
import app.core.dispatch.ComposerCache
import app.navigation.actions.NavigationActionCallback
import app.navigation.actions.StringFormatter
import app.selriro.nav.NavigateToAction
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import onboarding.PromotionOverlayKt

/**
 * One class serves two routes. Variant 0 shows the change-state screen backed by the flow view
 * model; any other value shows the promotion overlay with navigation actions only.
 */
class AccountFlowContent(
    val navigator: T3.S_2,
    val variant: Int,
) : mf.o_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?, composer: Any?, c: Any?): Any? {
        // Only 0 is matched explicitly, so every other variant, not just 1, takes the overlay
        // branch.
        when (variant) {
            0 -> {
                val entry = b as T3.j
                val composer = composer as t0.k_2
                val changed = StringFormatter.applyFilter(c as Number, composer, 730127660, entry)
                var flowEntry = composer.v()
                val empty = t0.k_2.a_2.a
                // The flow entry is looked up again only when applyFilter reports a change or the
                // slot is still empty.
                if (changed || flowEntry === empty) {
                    flowEntry = findAccountFlowEntry(navigator, entry)
                    composer.o(flowEntry)
                }
                val parentEntry = flowEntry as T3.j?
                val provider = ComposeCacheHelper.viewModelFactory(composer, 1890788296, parentEntry, composer, 1729797275)
                val creationExtras = if (parentEntry != null) parentEntry.defaultViewModelCreationExtras else K2.a_2.a_3.b
                val obj = L2.b_2.b(AccountFlowViewModel::class.java, parentEntry, null, provider, creationExtras, composer)
                composer.H()
                composer.H()
                val accountFlowViewModel = obj as AccountFlowViewModel
                composer.J(730134880)
                val navigatorChanged = composer.x(navigator)
                var navigateCallback = composer.v()
                if (navigatorChanged || navigateCallback === empty) {
                    navigateCallback = NavigationActionCallback(navigator, 4)
                    composer.o(navigateCallback)
                }
                val function = navigateCallback as () -> Unit
                composer.D()
                composer.J(730136806)
                // The model action captures only the flow view model, so it is keyed on that
                // alone. The navigation action above is keyed on navigator alone.
                val modelChanged = composer.x(accountFlowViewModel)
                var modelCallback = composer.v()
                if (modelChanged || modelCallback === empty) {
                    modelCallback = AccountFlowViewModelAction(accountFlowViewModel, 0)
                    composer.o(modelCallback)
                }
                val function1 = modelCallback as () -> Unit
                composer.D()
                AccountChangeStateScreenKt.AccountChangeStateScreen(null, function, function1, composer, 0)
                return Unit
            }
            else -> {
                // This branch never reads b or c, so no flow entry or view model is looked up.
                val composer = composer as t0.k_2
                composer.J(1961101283)
                val navigatorChanged = composer.x(navigator)
                var navigateCallback = composer.v()
                val empty = t0.k_2.a_2.a
                if (navigatorChanged || navigateCallback === empty) {
                    navigateCallback = NavigationActionCallback(navigator, 5)
                    composer.o(navigateCallback)
                }
                val function = navigateCallback as () -> Unit
                // Both overlay actions capture only navigator, but they come from different
                // classes with variants 5 and 7.
                val changed = ComposerCache.startGroupChanged(composer, 1961104858, navigator)
                var navigateToCallback = composer.v()
                if (changed || navigateToCallback === empty) {
                    navigateToCallback = NavigateToAction(navigator, 7)
                    composer.o(navigateToCallback)
                }
                val function1 = navigateToCallback as () -> Unit
                composer.D()
                PromotionOverlayKt.PromotionOverlay(function, function1, null, composer, 0)
                return Unit
            }
        }
    }
}
