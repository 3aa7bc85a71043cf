/*
 * Bundles several view model actions into one no-argument callback. An id chosen at construction
 * picks the branch, and that branch casts the stored primary and secondary objects to the types it
 * needs. The main branch checks a sell payout's two-factor input and then shows a message, routes
 * to a verification screen, sends a navigation event or submits. Most of the other branches pair a
 * state update with a view model call, such as setting a flag before submitting an address or
 * reloading holds. Every branch returns Unit.INSTANCE.
 */
package app.navigation.actions;

import T3.S_2;
import T3.m_2;

import app.ui.components.RouteActionMapper;

import app.buycrypto.navigation.NavigationEvent;
import app.buycrypto.navigation.PayoutState;

import app.core.util.ResourceText;

import app.verifykyc.ui.ScreenState;
import app.verifykyc.ui.VerifyKycScreenKt;

import com.lordavo.app.R;
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel;
import com.lordavo.app.feature.holds.viewmodel.HoldsViewModel;
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestListViewModel;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel;
import com.lordavo.app.navigation.routes.ExchangeRoute$ExchangeConfirm;
import com.lordavo.app.navigation.routes.AlraRexRoute$SellEmailVerification;
import com.lordavo.app.navigation.routes.AlraRexRoute$SellTwoFactor;
import com.lordavo.app.navigation.routes.AlraRexRoute$SellTwoFactorMethod;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import t0.k0_2;

import twofactor.TwoFactorPolicy;
import twofactor.TwoFactorRequirement;

import d.n_2;

public final class ViewModelActionCallback implements Function0 {
    /**
     * Ids 0 to 6 each have their own branch; 7 and any other value reset and reload the payment
     * request list.
     */
    public final int id;
    /**
     * Usually the view model or callback being acted on; its type depends on id, and a mismatch
     * fails at the cast.
     */
    public final Object primary;
    /**
     * Usually the state holder that is written first, or, for ids 0 and 1, the object that
     * receives the route.
     */
    public final Object secondary;

    public ViewModelActionCallback(int i, Object obj, Object obj2) {
        this.id = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        Object obj = this.primary;
        Object obj2 = this.secondary;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                final AlraRexViewModel alraRexViewModel = (AlraRexViewModel) obj;
                // With no content the branch does nothing; unlike the exchange callback, there is
                // no readiness or upgrade check before TwoFactorPolicy.resolve.
                PayoutState.Content content = alraRexViewModel.getContent();
                AlraRexViewModel.AlraRexSubmitStep alraRexSubmitStep = null;
                if (content != null) {
                    TwoFactorRequirement twoFactorRequirement = TwoFactorPolicy.resolve(content.availableMethods, content.selectedMethods);
                    boolean sellUsesTwoFactor = twoFactorRequirement.hasTotp || twoFactorRequirement.hasPasskey || twoFactorRequirement.hasEmail;
                    // If the requirement needs a code, the email code must be exactly 6
                    // characters; otherwise the pin_enter_complete message is shown with its
                    // English fallback text and no step is chosen.
                    if (!twoFactorRequirement.needsCode || content.emailCode.length() == 6) {
                        String str = content.emailVerificationId;
                        // A two-factor step can only continue once an email code has been requested.
                        if (sellUsesTwoFactor && (str == null || StringsKt.H(str))) {
                            ResourceText resourceText = ResourceText.INSTANCE;
                            // showMessage receives the resource text, a string id, a fallback
                            // string, an empty array of format arguments and the view model that
                            // reports the message.
                            AppComponentRegistry.showMessage(resourceText, R.string.reauth_required_before_passkey, "Verification code has not been requested yet. Please resend email code.", new Object[0], alraRexViewModel);
                        } else {
                            // Next-step ordinal 0 gives the passkey selector, 1 email
                            // verification, 2 TOTP code and 3 direct submit; any other ordinal
                            // throws.
                            int i2 = twoFactorRequirement.nextStep.ordinal();
                            if (i2 == 0) {
                                alraRexSubmitStep = AlraRexViewModel.AlraRexSubmitStep.PasskeySelector;
                            } else if (i2 == 1) {
                                alraRexSubmitStep = AlraRexViewModel.AlraRexSubmitStep.EmailVerification;
                            } else if (i2 == 2) {
                                alraRexSubmitStep = AlraRexViewModel.AlraRexSubmitStep.TotpCode;
                            } else if (i2 == 3) {
                                alraRexSubmitStep = AlraRexViewModel.AlraRexSubmitStep.DirectSubmit;
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                    } else {
                        ResourceText resourceText2 = ResourceText.INSTANCE;
                        AppComponentRegistry.showMessage(resourceText2, R.string.pin_enter_complete, "Please enter the 6-character verification code.", new Object[0], alraRexViewModel);
                    }
                }
                if (alraRexSubmitStep != null) {
                    S_2 navController = (S_2) obj2;
                    // The SellConfirmContent table maps the step's ordinal to 1 for the two-factor
                    // method route, 2 for the email verification route, 3 for the two-factor route
                    // and 4 for the direct path below; any other value throws.
                    int i3 = SellConfirmContent.AlraRexOrdinalMap.$SwitchMap$com$uex$app$feature$alrarex$viewmodel$AlraRexViewModel$b_2[alraRexSubmitStep.ordinal()];
                    if (i3 != 1) {
                        if (i3 != 2) {
                            if (i3 != 3) {
                                if (i3 == 4) {
                                    // The direct path reads the content again, so it sees the
                                    // latest state; if the content has become null, nothing
                                    // happens.
                                    PayoutState.Content content2 = alraRexViewModel.getContent();
                                    if (content2 != null) {
                                        // Without "totp" among the selected methods, the sell is
                                        // submitted at once with an empty code. With it, selected
                                        // methods {"totp", "email"} and email code "123" show the
                                        // 6-character message. Otherwise a missing verification id
                                        // shows the resend message, and only a present id sends
                                        // NavigateSellTwoFactor on navigationEvents instead of
                                        // routing directly.
                                        boolean totpIsSelected = content2.selectedMethods.contains("totp");
                                        if (!totpIsSelected) {
                                            alraRexViewModel.submit("", null);
                                        } else if (content2.selectedMethods.contains("email") && content2.emailCode.length() != 6) {
                                            ResourceText resourceText3 = ResourceText.INSTANCE;
                                            AppComponentRegistry.showMessage(resourceText3, R.string.pin_enter_complete, "Please enter the 6-character verification code.", new Object[0], alraRexViewModel);
                                        } else {
                                            String str2 = content2.emailVerificationId;
                                            if (str2 == null || StringsKt.H(str2)) {
                                                ResourceText resourceText4 = ResourceText.INSTANCE;
                                                AppComponentRegistry.showMessage(resourceText4, R.string.reauth_required_before_passkey, "Verification code has not been requested yet. Please resend email code.", new Object[0], alraRexViewModel);
                                            } else {
                                                alraRexViewModel.navigationEvents.send(NavigationEvent.NavigateSellTwoFactor.INSTANCE);
                                            }
                                        }
                                    }
                                } else {
                                    throw new NoWhenBranchMatchedException();
                                }
                            } else {
                                m_2.q(navController, AlraRexRoute$SellTwoFactor.INSTANCE, null, 6);
                            }
                        } else {
                            m_2.q(navController, AlraRexRoute$SellEmailVerification.INSTANCE, null, 6);
                        }
                    } else {
                        m_2.q(navController, AlraRexRoute$SellTwoFactorMethod.INSTANCE, null, 6);
                    }
                }
                return Unit.INSTANCE;
            // Clears the loading flag before p opens the exchange confirm route with a
            // RouteActionMapper built from 5.
            case 1:
                ((ExchangeViewModel) obj).setLoading(false);
                ((S_2) obj2).p(ExchangeRoute$ExchangeConfirm.INSTANCE, new RouteActionMapper(5));
                return Unit.INSTANCE;
            // The secondary holder is set to true before submitAddress runs, so it already holds
            // true when the submission starts.
            case 2:
                ((k0_2) obj2).setValue(Boolean.TRUE);
                ((VerifyKycViewModel) obj).submitAddress();
                return Unit.INSTANCE;
            // Clears the flag in primary through VerifyKycScreenKt.setFlag, then resets the screen
            // state in secondary to NONE.
            case 3:
                VerifyKycScreenKt.setFlag((k0_2) obj, false);
                ((k0_2) obj2).setValue(ScreenState.NONE);
                return Unit.INSTANCE;
            // Runs primary before secondary; if primary throws, secondary does not run.
            case 4:
                ((Function0) obj).invoke();
                ((Function0) obj2).invoke();
                return Unit.INSTANCE;
            // Sets the secondary holder to true, then calls load with true on the holds view
            // model.
            case 5:
                ((k0_2) obj2).setValue(Boolean.TRUE);
                ((HoldsViewModel) obj).load(true);
                return Unit.INSTANCE;
            // Writes false to the secondary holder before passing the camera permission name to a
            // on primary.
            case 6:
                ((k0_2) obj2).setValue(Boolean.FALSE);
                ((n_2) obj).a("android.permission.CAMERA");
                return Unit.INSTANCE;
            // Clears the secondary holder to null; resetState then runs before reloadList(false),
            // so the reload starts from the reset state.
            default:
                ((k0_2) obj2).setValue(null);
                PaymentRequestListViewModel paymentRequestListViewModel = (PaymentRequestListViewModel) obj;
                paymentRequestListViewModel.resetState();
                paymentRequestListViewModel.reloadList(false);
                return unit;
        }
    }
}
