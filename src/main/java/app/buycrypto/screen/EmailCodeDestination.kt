package app.buycrypto.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.checkout.CheckoutState
import app.verification.TwoFactorScreen
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import common.EntryGroups
import common.FunctionRef
import common.NavControllerCallbacks
import common.NavigationCallbacks
import app.navigation.actions.ViewModelActionRunner
import d.j
import groups.ReplaceGroups
import viewmodels.FactoryGroups

/**
 * Buy-crypto flow destination for entering the email and TOTP codes.
 */
internal class EmailCodeDestination(private val entry: NavController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        composer: Composer,
        p4: Int
    ) {
        // The view model is scoped to the buy-crypto flow entry on the back stack.
        val ownerChanged = EntryGroups.startGroupForEntry(p4, composer, 161446915, p2)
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
            composer.startReplaceGroup(161459764)
            val backHandler = composer.changedInstance(entry)
            val backHandlerValue = composer.rememberedValue()
            // Rebuilt only when the NavController instance changes, so recompositions keep the
            // same back callback.
            val backValue = if (backHandler || backHandlerValue == Composer.Empty) {
                NavigationCallbacks(entry, 2).also { composer.updateRememberedValue(it) }
            } else {
                backHandlerValue
            }
            val onBack = backValue as Function0<Unit>
            composer.endReplaceGroup()
            j.a(0, onBack, composer, false)
            composer.startReplaceGroup(161470577)
            val emailHandler = composer.changedInstance(viewModel)
            val emailHandlerValue = composer.rememberedValue()
            val emailValue =
                if (emailHandler || emailHandlerValue == Composer.Empty) {
                    // The name and signature strings must describe the bound method; keep them in
                    // step if onEmailCodeChanged is renamed or its parameters change.
                    FunctionRef(
                        1,
                        viewModel,
                        BuyCryptoViewModel::class.java,
                        "onEmailCodeChanged",
                        "onEmailCodeChanged(Ljava/lang/String;)V",
                        0,
                        1
                    ).also { composer.updateRememberedValue(it) }
                } else {
                    emailHandlerValue
                }
            composer.endReplaceGroup()
            val emailCallback = emailValue as Function1<String, Unit>
            composer.startReplaceGroup(161472688)
            // The email, TOTP and resend callbacks are keyed only on the view model instance, so
            // new state snapshots reuse them.
            val totpHandler = composer.changedInstance(viewModel)
            val totpHandlerValue = composer.rememberedValue()
            val totpValue =
                if (totpHandler || totpHandlerValue == Composer.Empty) {
                    // The strings must match onTotpCodeChanged's name and signature.
                    TotpCodeFunctionRef(
                        1,
                        viewModel,
                        BuyCryptoViewModel::class.java,
                        "onTotpCodeChanged",
                        "onTotpCodeChanged(Ljava/lang/String;)V",
                        0,
                        1
                    ).also { composer.updateRememberedValue(it) }
                } else {
                    totpHandlerValue
                }
            composer.endReplaceGroup()
            val totpCallback = totpValue as Function1<String, Unit>
            composer.startReplaceGroup(161474739)
            val resendHandler = composer.changedInstance(viewModel)
            val resendHandlerValue = composer.rememberedValue()
            val resendValue =
                if (resendHandler || resendHandlerValue == Composer.Empty) {
                    // The strings must match onEmailResendClicked's name and its no-argument
                    // signature.
                    ViewModelActionRunner(
                        0,
                        viewModel,
                        BuyCryptoViewModel::class.java,
                        "onEmailResendClicked",
                        "onEmailResendClicked()V",
                        0,
                        1
                    ).also { composer.updateRememberedValue(it) }
                } else {
                    resendHandlerValue
                }
            composer.endReplaceGroup()
            val resendCallback = resendValue as Function0<Unit>
            composer.startReplaceGroup(161477010)
            // The submit action captures checkoutState, so it is rebuilt whenever the state
            // instance changes; a remembered one would act on an older snapshot.
            val submitHandler = composer.changedInstance(viewModel) or (composer.changedInstance(checkoutState))
            val submitHandlerValue = composer.rememberedValue()
            val submitValue =
                if (submitHandler || submitHandlerValue == Composer.Empty) {
                    NavigationAction(0, viewModel, checkoutState).also {
                        composer.updateRememberedValue(it)
                    }
                } else {
                    submitHandlerValue
                }
            val submitCallback = submitValue as Function0<Unit>
            val dismissHandler = ReplaceGroups.nextGroupChanged(composer, 161479828, entry)
            val dismissHandlerValue = composer.rememberedValue()
            val dismissValue =
                if (dismissHandler || dismissHandlerValue == Composer.Empty) {
                    NavControllerCallbacks(entry, 2).also {
                        composer.updateRememberedValue(it)
                    }
                } else {
                    dismissHandlerValue
                }
            val onDismiss = dismissValue as Function0<Unit>
            composer.endReplaceGroup()
            // Codes, errors, resend permission and busy flags are read fresh from each Content
            // snapshot; only the callbacks are remembered.
            TwoFactorScreen.content(
                null,
                checkoutState.emailCode,
                checkoutState.totpCode,
                false,
                checkoutState.codeError,
                emailCallback,
                totpCallback,
                resendCallback,
                submitCallback,
                onDismiss,
                checkoutState.emailError,
                checkoutState.allowResend,
                checkoutState.submitting,
                checkoutState.loading,
                composer,
                3072
            )
        }
    }
}
