/*
 * Packs many unrelated UI actions into one no-argument callback. The constructor stores an id and
 * up to two objects, and invoke switches on the id and casts those objects to the types that
 * branch needs. The branches route a chosen sell verification method, clear two state holders,
 * validate and route an exchange submit, close a transaction detail, start KYC verification, open
 * the Add SSN step, submit an SSN, hand on a wallet balance, reset a password form and run a regex
 * search. invoke never writes a field, so nothing carries over between calls.
 */
package app.navigation.actions;

import Bf.B0_2;

import T3.S_2;
import T3.m_2;

import android.content.Context;

import androidx.activity.ComponentActivity;

import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountSsnViewModel;
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel;
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel;
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel;
import com.lordavo.app.navigation.routes.ExchangeRoute$ExchangeEmailVerification;
import com.lordavo.app.navigation.routes.ExchangeRoute$ExchangeTwoFactor;
import com.lordavo.app.navigation.routes.ExchangeRoute$ExchangeTwoFactorMethod;
import com.lordavo.app.navigation.routes.AlraRexRoute$SellEmailVerification;
import com.lordavo.app.navigation.routes.AlraRexRoute$SellTwoFactor;
import com.lordavo.app.navigation.routes.VerifyKycRoute$AddSsn;
import com.lordavo.app.navigation.routes.VerifyKycRoute$Main;

import accountactions.AccountNavigationAction;

import app.navigation.graphs.GraphNavigationAction;

import app.wallet.WalletDetailState;
import app.wallet.model.WalletBalance;
import app.wallet2.WalletDetailComponents;

import app.account2.ChangePasswordUiState;

import app.ui.components.StatusKind;

import exchangemodel.ExchangeUiState;
import exchangeui.ExchangeConfirmContent;

import kycsteps.KycStep;
import kycsteps.KycStepNavigation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatcherMatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import t0.k0_2;

import twofactor.TwoFactorPolicy;
import twofactor.TwoFactorRequirement;
import twofactor.VerificationMethod;

import verifykyc.viewmodel.coroutines.LaunchVerificationCoroutine;

public final class MiscActionCallback implements Function0 {
    /**
     * Selects the branch of invoke: ids 0 to 8 each have their own branch, and every other value,
     * negatives included, falls to the regex search.
     */
    public final int id;
    /**
     * Its type depends on id, for example a VerificationMethod for 0, an ExchangeViewModel for 2
     * or a Regex for the default branch; a mismatch fails with ClassCastException at the cast.
     */
    public final Object primary;
    /**
     * Mostly the object the action is carried out on, such as the S_2 passed to m_2.q or the input
     * string of the regex search.
     */
    public final Object secondary;

    /**
     * Accepts any id, so the caller must pair it with primary and secondary objects of the types
     * that branch casts to.
     */
    public MiscActionCallback(int i, Object obj, Object obj2) {
        this.id = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        Object obj = this.primary;
        Object obj2 = this.secondary;
        // Every branch except the default returns Unit.INSTANCE; the default returns a match
        // result or null, so callers using id 9 or above get a value back.
        switch (i) {
            case 0:
                VerificationMethod verificationMethod = (VerificationMethod) obj;
                // A null method does nothing; ordinal 0 leads to the sell email verification route
                // and 1 to the sell two-factor route, and any further constant throws.
                if (verificationMethod != null) {
                    int ordinal = verificationMethod.ordinal();
                    Object route;
                    if (ordinal == 0) {
                        route = AlraRexRoute$SellEmailVerification.INSTANCE;
                    } else if (ordinal == 1) {
                        route = AlraRexRoute$SellTwoFactor.INSTANCE;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    m_2.q((S_2) obj2, route, null, 6);
                }
                return Unit.INSTANCE;
            case 1:
                // Both objects get the same Boolean.FALSE value, primary first and then secondary.
                k0_2 firstState = (k0_2) obj;
                Boolean hidden = Boolean.FALSE;
                firstState.setValue(hidden);
                ((k0_2) obj2).setValue(hidden);
                return Unit.INSTANCE;
            case 2:
                ExchangeViewModel exchangeViewModel = (ExchangeViewModel) obj;
                Object value = exchangeViewModel.uiState.getValue();
                ExchangeUiState.Content content;
                // Any UI state other than Content leaves content null, so the branch ends with no
                // message and no navigation.
                if (value instanceof ExchangeUiState.Content) {
                    content = (ExchangeUiState.Content) value;
                } else {
                    content = null;
                }
                ExchangeViewModel.ExchangeSubmitStep exchangeSubmitStep = null;
                // A Content that is not ready also ends the branch silently; only a ready one
                // reaches the upgrade check, which shows an error instead of choosing a step.
                if (content != null && content.isReady()) {
                    if (ExchangeViewModel.isUpgrading(content)) {
                        exchangeViewModel.showMessage("XYZC is being upgraded - please try again later", StatusKind.ERROR);
                    } else if (!content.twoFactorRequired) {
                        exchangeSubmitStep = ExchangeViewModel.ExchangeSubmitStep.DirectSubmit;
                    } else {
                        // TwoFactorPolicy.resolve turns the available and selected methods into a
                        // requirement; if that requirement needs a code, the email code must be
                        // exactly 6 characters, so "12345" shows the entry message and no step is
                        // chosen.
                        TwoFactorRequirement twoFactorRequirement = TwoFactorPolicy.resolve(content.availableMethods, content.selectedMethods);
                        boolean exchangeUsesTwoFactor = twoFactorRequirement.hasTotp || twoFactorRequirement.hasPasskey || twoFactorRequirement.hasEmail;
                        if (!twoFactorRequirement.needsCode || content.emailCode.length() == 6) {
                            String str = content.emailVerificationId;
                            // A two-factor step can only continue once an email code has been requested.
                            if (exchangeUsesTwoFactor && (str == null || StringsKt.H(str))) {
                                exchangeViewModel.showMessage("Verification code has not been requested yet. Please resend email code.", StatusKind.ERROR);
                            } else {
                                // The requirement's next-step ordinal picks the submit step: 0
                                // gives the passkey selector, 1 email verification, 2 TOTP code
                                // and 3 direct submit; any other ordinal throws.
                                int i2 = twoFactorRequirement.nextStep.ordinal();
                                if (i2 == 0) {
                                    exchangeSubmitStep = ExchangeViewModel.ExchangeSubmitStep.PasskeySelector;
                                } else if (i2 == 1) {
                                    exchangeSubmitStep = ExchangeViewModel.ExchangeSubmitStep.EmailVerification;
                                } else if (i2 == 2) {
                                    exchangeSubmitStep = ExchangeViewModel.ExchangeSubmitStep.TotpCode;
                                } else if (i2 == 3) {
                                    exchangeSubmitStep = ExchangeViewModel.ExchangeSubmitStep.DirectSubmit;
                                } else {
                                    throw new NoWhenBranchMatchedException();
                                }
                            }
                        } else {
                            exchangeViewModel.showMessage("Please enter the 6-character verification code.", StatusKind.ERROR);
                        }
                    }
                }
                if (exchangeSubmitStep != null) {
                    S_2 navController = (S_2) obj2;
                    // The step's ordinal is looked up in ExchangeOrdinalMap: a value of 1 opens
                    // the two-factor method route, 2 the email verification route and 3 the
                    // two-factor route, while 4 submits at once with an empty code and null; any
                    // other value throws.
                    int i3 = ExchangeConfirmContent.ExchangeOrdinalMap.$SwitchMap$com$uex$app$feature$exchange$viewmodel$ExchangeViewModel$b_2[exchangeSubmitStep.ordinal()];
                    if (i3 != 1) {
                        if (i3 != 2) {
                            if (i3 != 3) {
                                if (i3 == 4) {
                                    exchangeViewModel.submit("", null);
                                } else {
                                    throw new NoWhenBranchMatchedException();
                                }
                            } else {
                                m_2.q(navController, ExchangeRoute$ExchangeTwoFactor.INSTANCE, null, 6);
                            }
                        } else {
                            m_2.q(navController, ExchangeRoute$ExchangeEmailVerification.INSTANCE, null, 6);
                        }
                    } else {
                        m_2.q(navController, ExchangeRoute$ExchangeTwoFactorMethod.INSTANCE, null, 6);
                    }
                }
                return Unit.INSTANCE;
            // Clears the selected transaction before setting the secondary holder to false.
            case 3:
                ((TransactionsViewModel) obj).selectTransaction(null);
                ((k0_2) obj2).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                // Only a Context that is a ComponentActivity starts verification; any other
                // context makes this branch a no-op.
                Context context = (Context) obj;
                ComponentActivity activity;
                if (context instanceof ComponentActivity) {
                    activity = (ComponentActivity) context;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    VerifyKycViewModel verifyKycViewModel = (VerifyKycViewModel) obj2;
                    // The coroutine gets both the view model and the activity, and it is handed to
                    // yf.f_2.i together with the value that androidx.lifecycle.O_2.a returns for
                    // the view model.
                    yf.f_2.i(androidx.lifecycle.O_2.a(verifyKycViewModel), null, null, new LaunchVerificationCoroutine(verifyKycViewModel, activity, null), 3);
                }
                return Unit.INSTANCE;
            case 5:
                KycStep kycStep = KycStep.ADDRESS_FORM;
                // Entry 2 of the KycStepNavigation mapping table decides the outcome: a value of 1
                // opens Add SSN, and any other value throws IllegalStateException instead of
                // returning.
                switch (KycStepNavigation.WhenMappings.$SwitchMap$Vd$j[2]) {
                    case 1:
                        VerifyKycRoute$AddSsn addSsn = VerifyKycRoute$AddSsn.INSTANCE;
                        // The Main route from primary is wrapped with 3 in a
                        // GraphNavigationAction, which p receives together with the Add SSN route.
                        GraphNavigationAction graphNavigationAction = new GraphNavigationAction(3, (VerifyKycRoute$Main) obj);
                        ((S_2) obj2).p(addSsn, graphNavigationAction);
                        return Unit.INSTANCE;
                    default:
                        throw new IllegalStateException("Tax yes must open Add SSN");
                }
            case 6:
                // The SSN view model receives, as its callback, an action built from the secondary
                // object and 2; this branch does no routing itself.
                AccountNavigationAction accountNavigationAction = new AccountNavigationAction((S_2) obj2, 2);
                ((AccountSsnViewModel) obj).submit(accountNavigationAction);
                return Unit.INSTANCE;
            case 7:
                // selectedBalance reads the balance chosen in the wallet detail state; when none
                // is chosen, the callback in primary is not called.
                WalletBalance walletBalance = WalletDetailComponents.selectedBalance((WalletDetailState) obj2);
                if (walletBalance != null) {
                    ((Function1) obj).invoke(walletBalance);
                }
                return Unit.INSTANCE;
            case 8:
                AccountChangePasswordViewModel accountChangePasswordViewModel = (AccountChangePasswordViewModel) obj;
                // The form is cleared first, and then uiState is replaced by a copy. The loop
                // reads the current value again on each pass, so a change that lands between
                // getValue and e costs only a retry and is not overwritten. r is called on the
                // secondary object only after e succeeds.
                accountChangePasswordViewModel.clearForm();
                B0_2 uiState;
                Object state;
                // Retry until the state update is applied atomically.
                do {
                    uiState = accountChangePasswordViewModel.uiState;
                } while (!uiState.e(state = uiState.getValue(),
                        ChangePasswordUiState.copyWith((ChangePasswordUiState) state, null, null, null, null, null, null, false, 63)));
                ((S_2) obj2).r();
                return Unit.INSTANCE;
            default:
                Regex.Companion companion = Regex.Companion;
                Pattern pattern = ((Regex) obj).a;
                String input = (String) obj2;
                Matcher matcher = pattern.matcher(input);
                // find(0) resets the matcher and searches from the start of the input, so the
                // first match anywhere counts, not only a match of the whole string; for input
                // "ab12" and pattern \d+ it returns a result for "12", and with no match it
                // returns null.
                return matcher.find(0) ? new MatcherMatchResult(matcher, input) : null;
        }
    }

    /**
     * A second way to build the Add SSN action: it fixes id to 5 and stores the navigation target
     * as secondary and the Main route as primary, matching the casts in case 5.
     */
    public MiscActionCallback(S_2 navController, VerifyKycRoute$Main verifyKycRoute$Main) {
        this.id = 5;
        this.secondary = navController;
        this.primary = verifyKycRoute$Main;
    }
}
