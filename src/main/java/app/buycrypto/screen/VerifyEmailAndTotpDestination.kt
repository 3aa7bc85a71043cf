package app.buycrypto.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.checkout.CheckoutState
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import common.EntryGroups
import app.navigation.actions.NavigationActionFunction0
import app.chart.PermissionPrompt
import strings.FileNameFactory
import twofactor.SellCryptoNextStep
import twofactor.TwoFactorPolicy
import viewmodels.FactoryGroups

/**
 * Buy-crypto flow destination with the code prompt; the next step comes from the checkout's two-factor settings.
 */
internal class VerifyEmailAndTotpDestination(private val entry: NavController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        composer: Composer,
        p4: Int
    ) {
        // The view model is scoped to the buy-crypto flow entry on the back stack.
        val ownerChanged = EntryGroups.startGroupForEntry(p4, composer, 161392067, p2)
        // The flow entry is looked up again only when the entry group changed or nothing is
        // remembered yet.
        var ownerValue = composer.rememberedValue()
        if (ownerChanged || ownerValue == Composer.Empty) {
            // getBackStackEntry throws if BuyCryptoFlow is not on the back stack, so this
            // destination must sit inside that graph.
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
        // Nothing is drawn until the state is Content; any other state renders an empty
        // destination.
        if (checkoutState != null) {
            val twoFactorSnapshot =
                TwoFactorPolicy.from(
                    checkoutState.emailFactor,
                    checkoutState.totpFactor
                )
            SliderValueProvider.sliderValue(entry, viewModel, composer, 0)
            // Group keys are fixed integers; changing one discards the values remembered inside
            // it.
            composer.startReplaceGroup(161413012)
            val backHandler = composer.changedInstance(entry)
            val backHandlerValue = composer.rememberedValue()
            // The back action is rebuilt only when the NavController instance changes, so
            // recompositions reuse the same callback.
            val backValue = if (backHandler || backHandlerValue == Composer.Empty) {
                NavigationActionFunction0(entry, 1).also {
                    composer.updateRememberedValue(it)
                }
            } else {
                backHandlerValue
            }
            val onBack = backValue as Function0<Unit>
            composer.endReplaceGroup()
            composer.startReplaceGroup(161415439)
            val codeUpdateHandler = composer.changedInstance(viewModel)
            val codeUpdateHandlerValue = composer.rememberedValue()
            val codeUpdateValue =
                if (codeUpdateHandler || codeUpdateHandlerValue == Composer.Empty) {
                    ViewModelActionFunction1(0, viewModel).also {
                        composer.updateRememberedValue(it)
                    }
                } else {
                    codeUpdateHandlerValue
                }
            val code = codeUpdateValue as Function1<String, Unit>
            composer.endReplaceGroup()
            composer.startReplaceGroup(161419740)
            val nextStep = twoFactorSnapshot.nextStep
            // The next step is part of the key, so a changed two-factor policy produces a fresh
            // action.
            val nextHandler = composer.changed(nextStep) or (composer.changedInstance(entry))
            val nextHandlerValue = composer.rememberedValue()
            val next =
                if (nextHandler || nextHandlerValue == Composer.Empty) {
                    FlowNavigationAction2(nextStep, entry, 0).also {
                        composer.updateRememberedValue(it)
                    }
                } else {
                    nextHandlerValue
                }
            val nextAction = next as Function0<Unit>
            composer.endReplaceGroup()
            PermissionPrompt.content(
                null,
                onBack,
                code,
                nextAction,
                checkoutState.loading || checkoutState.submitting,
                false,
                nextStep != null,
                when (nextStep) {
                    // Only EmailAndTotp gets its own label; every other step, including null, uses
                    // the second string.
                    SellCryptoNextStep.EmailAndTotp ->
                        FileNameFactory.stringInGroup(composer, 161434867, 2131953308, composer)

                    else -> FileNameFactory.stringInGroup(composer, 161440077, 2131953300, composer)
                },
                null,
                composer,
                0,
                289
            )
        }
    }
}
