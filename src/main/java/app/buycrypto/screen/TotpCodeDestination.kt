package app.buycrypto.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.checkout.CheckoutState
import app.verification.VerificationCodeScreen
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import common.EntryGroups
import common.NavControllerHandlers
import common.NavigationHandlers
import common.ViewModelFunctionRef
import common.ViewModelStateAction
import d.j
import groups.ReplaceGroups
import viewmodels.FactoryGroups

/**
 * Buy-crypto flow destination for entering the TOTP code.
 */
internal class TotpCodeDestination(private val entry: NavController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        composer: Composer,
        p4: Int
    ) {
        // The view model is scoped to the buy-crypto flow entry on the back stack.
        val ownerChanged = EntryGroups.startGroupForEntry(p4, composer, 161493347, p2)
        var ownerValue = composer.rememberedValue()
        // The flow entry is looked up again only when the entry group changed or nothing is
        // remembered yet; getBackStackEntry throws if BuyCryptoFlow is absent from the back stack.
        if (ownerChanged || ownerValue == Composer.Empty) {
            ownerValue = entry.getBackStackEntry<GraphRoute.BuyCryptoFlow>()
            composer.updateRememberedValue(ownerValue)
        }
        val ownerEntry = ownerValue as NavBackStackEntry?
        val factory = FactoryGroups.startFactoryGroups(composer, 1890788296, ownerEntry, composer, 1729797275)
        // With no owner entry, empty creation extras are used.
        val extras = ownerEntry?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        val viewModel =
            L2.b_2.b(BuyCryptoViewModel::class.java, ownerEntry, null, factory, extras, composer) as BuyCryptoViewModel
        // These two ends balance the groups opened before the view model lookup; adding or
        // dropping one unbalances the composer.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        val checkoutState = J2.b_2.a(viewModel.uiState, composer).value as? CheckoutState.Content
        // Nothing is drawn until the state is Content; any other state leaves the destination
        // empty.
        if (checkoutState != null) {
            SliderValueProvider.sliderValue(entry, viewModel, composer, 0)
            composer.startReplaceGroup(161506196)
            val backHandler = composer.changedInstance(entry)
            val backHandlerValue = composer.rememberedValue()
            // Rebuilt only when the NavController instance changes, so recompositions keep the
            // same back callback.
            val backValue = if (backHandler || backHandlerValue == Composer.Empty) {
                NavigationHandlers(entry, 2).also { composer.updateRememberedValue(it) }
            } else {
                backHandlerValue
            }
            val onBack = backValue as Function0<Unit>
            composer.endReplaceGroup()
            j.a(0, onBack, composer, false)
            composer.startReplaceGroup(161510928)
            val codeChangedHandler = composer.changedInstance(viewModel)
            val codeChangedHandlerValue = composer.rememberedValue()
            val codeChangedValue =
                if (codeChangedHandler || codeChangedHandlerValue == Composer.Empty) {
                    // The name and signature strings must describe the bound method; keep them in
                    // step if onTotpCodeChanged is renamed or its parameters change.
                    ViewModelFunctionRef(
                        1,
                        viewModel,
                        BuyCryptoViewModel::class.java,
                        "onTotpCodeChanged",
                        "onTotpCodeChanged(Ljava/lang/String;)V",
                        0,
                        1
                    ).also {
                        composer.updateRememberedValue(it)
                    }
                } else {
                    codeChangedHandlerValue
                }
            composer.endReplaceGroup()
            val onCodeChanged = codeChangedValue as Function1<String, Unit>
            composer.startReplaceGroup(161512786)
            // The submit action captures checkoutState, so it is rebuilt for every new state
            // instance rather than acting on an older snapshot.
            val submitHandler = composer.changedInstance(viewModel) or (composer.changedInstance(checkoutState))
            val submitHandlerValue = composer.rememberedValue()
            val submitValue =
                if (submitHandler || submitHandlerValue == Composer.Empty) {
                    ViewModelStateAction(2, viewModel, checkoutState).also {
                        composer.updateRememberedValue(it)
                    }
                } else {
                    submitHandlerValue
                }
            val submitCallback = submitValue as Function0<Unit>
            val dismissHandler = ReplaceGroups.nextGroupChanged(composer, 161515640, entry)
            val dismissHandlerValue = composer.rememberedValue()
            val dismissValue =
                if (dismissHandler || dismissHandlerValue == Composer.Empty) {
                    NavControllerHandlers(entry, 1).also { composer.updateRememberedValue(it) }
                } else {
                    dismissHandlerValue
                }
            val onDismiss = dismissValue as Function0<Unit>
            composer.endReplaceGroup()
            // Only the TOTP code, its callbacks, loading and codeError come from state; the
            // remaining slots get null or fixed flags.
            VerificationCodeScreen.content(
                null,
                null,
                null,
                null,
                null,
                null,
                checkoutState.totpCode,
                onCodeChanged,
                submitCallback,
                onDismiss,
                null,
                0,
                false,
                false,
                true,
                checkoutState.loading,
                checkoutState.codeError,
                composer,
                0,
                27648,
                72767
            )
        }
    }
}
