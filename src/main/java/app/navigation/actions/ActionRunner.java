/*
 * Packs seven unrelated callbacks into one Function0. The invoke method switches on kind and casts
 * the untyped target and argument to whatever that branch expects, so a runner built with objects
 * that don't match its kind fails with ClassCastException only when invoked, not when it is built.
 * Kinds 0, 2 and 3 pass a pending TOTP code from a state object to a view model. Kind 1 picks the
 * next purchase step from checkout state, and kind 4 rebuilds the exchange state around a USD/UEXC
 * pair. Kinds 5 and 6 invoke a callback only when a condition holds, and any other kind passes
 * sign-up email and password to the Auth back-stack entry's H_2. Every branch returns
 * Unit.INSTANCE.
 */
package app.navigation.actions;

import Bf.B0_2;
import Bf.n0_2;

import T3.S_2;
import T3.j;
import T3.m_2;

import V3.n_2;

import androidx.lifecycle.H_2;
import androidx.lifecycle.O_2;

import app.buycrypto.navigation.PayoutState;
import app.checkout.CheckoutState;
import app.core.util.ValueFormat;
import app.exchange.state.ExchangeState;
import app.text.RouteMessages;
import app.twofactor.TwoFactorPolicy;
import app.twofactor.TwoFactorRequirement;
import app.util.NavMessages;
import app.wallet.WalletDetailState;
import app.wallet.model.WalletBalance;
import app.wallet2.WalletDetailComponents;
import app.withdrawal.ui.WithdrawState;
import currency.Currency;
import exchange.coroutines.SelectDefaultPairContinuation;
import signup.SignUpState;
import t0.k0_2;
import t0.n1_2;
import yf.f_2;

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel;
import com.lordavo.app.feature.buycrypto.viewmodel.ResolveConfirmMissingCode;
import com.lordavo.app.feature.buycrypto.viewmodel.ResolveConfirmNotRequested;
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;
import com.lordavo.app.navigation.routes.AuthRoute$SignIn;
import com.lordavo.app.navigation.routes.BuyCryptoRoute$BuyEmailVerification;
import com.lordavo.app.navigation.routes.BuyCryptoRoute$BuyTwoFactor;
import com.lordavo.app.navigation.routes.BuyCryptoRoute$BuyTwoFactorMethod;
import com.lordavo.app.navigation.routes.GraphRoute$Auth;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.text.t_2;

/** Several callbacks in one class; {@link #kind} selects the one that runs. */
public final class ActionRunner implements Function0 {
    /**
     * Values 0 to 6 each select their own branch; every other value, including negatives, runs the
     * default branch.
     */
    public final int kind;
    /**
     * The receiver of the callback, which depending on kind is a view model, an
     * ExchangeState.Content, a Function1 or an S_2; it is held as Object and cast inside invoke.
     */
    public final Object target;
    /**
     * The second input, which depending on kind is a state snapshot, an S_2, a Function0, a
     * WalletDetailState or a k0_2 holding SignUpState; its type is fixed by kind in the same way
     * as target's.
     */
    public final Object argument;

    public ActionRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // Kind 0 needs an AlraRexViewModel target and a PayoutState.Content argument; the
                // code is passed on as is, with no null or length check here.
                String pendingTotpCode = ((PayoutState.Content) argument).pendingTotpCode;
                AlraRexViewModel alraRexViewModel = (AlraRexViewModel) target;
                alraRexViewModel.submitTotpCode(pendingTotpCode);
                return Unit.INSTANCE;
            }
            case 1: {
                // Kind 1 resolves a purchase step from the view model's current uiState. When that
                // state is not CheckoutState.Content, content stays null and so does submitStep,
                // so nothing further happens.
                BuyCryptoViewModel buyCryptoViewModel = (BuyCryptoViewModel) target;
                Object value = buyCryptoViewModel.uiState.getValue();
                CheckoutState.Content content = value instanceof CheckoutState.Content ? (CheckoutState.Content) value : null;
                BuyCryptoViewModel.SubmitStep submitStep = null;
                if (content != null) {
                    // With transaction 2FA turned off, the step is DirectSubmit and
                    // TwoFactorPolicy is never evaluated.
                    if (!content.isTransaction2faEnabled) {
                        submitStep = BuyCryptoViewModel.SubmitStep.DirectSubmit;
                    } else {
                        TwoFactorRequirement requirement = TwoFactorPolicy.evaluate(content.pendingTransactionPrimaryMethods, content.pendingTransactionRequiredMethods);
                        // A challenge is needed when any of passkey, TOTP or approval is required;
                        // an e-mail code requirement alone does not count.
                        boolean needsChallenge = requirement.passkeyRequired || requirement.totpRequired || requirement.approvalRequired;
                        // Goes on when no e-mail code is required or the entered code is exactly 6
                        // characters. For example, a required code "1234" (length 4) takes the
                        // else branch and leaves submitStep null, so the switch below never runs.
                        if (!requirement.emailCodeRequired || content.pendingEmailVerificationCode.length() == 6) {
                            String challengeId = content.pendingTransactionTwoFaChallengeId;
                            // When needsChallenge is true, a null challenge id, or one that
                            // StringsKt.H accepts, takes the not-requested branch instead of the
                            // step lookup. When needsChallenge is false the id is not examined at
                            // all.
                            if (needsChallenge && (challengeId == null || StringsKt.H(challengeId))) {
                                // A challenge is needed but none was requested yet.
                                f_2.i(O_2.a(buyCryptoViewModel), null, null, new ResolveConfirmNotRequested(buyCryptoViewModel, null), 3);
                            } else {
                                // Maps nextMethod by ordinal, 0 to 3, so reordering the constants
                                // of its enum changes which step each method reaches; any other
                                // ordinal throws NoWhenBranchMatchedException.
                                switch (requirement.nextMethod.ordinal()) {
                                    case 0:
                                        submitStep = BuyCryptoViewModel.SubmitStep.PasskeySelector;
                                        break;
                                    case 1:
                                        submitStep = BuyCryptoViewModel.SubmitStep.EmailVerification;
                                        break;
                                    case 2:
                                        submitStep = BuyCryptoViewModel.SubmitStep.TotpCode;
                                        break;
                                    case 3:
                                        submitStep = BuyCryptoViewModel.SubmitStep.DirectSubmit;
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                            }
                        } else {
                            // The e-mail verification code is still incomplete.
                            f_2.i(O_2.a(buyCryptoViewModel), null, null, new ResolveConfirmMissingCode(buyCryptoViewModel, null), 3);
                        }
                    }
                }
                // Argument is cast to S_2 only here, so it is never touched when submitStep stays
                // null.
                if (submitStep != null) {
                    S_2 navController = (S_2) argument;
                    switch (submitStep) {
                        case PasskeySelector:
                            m_2.q(navController, BuyCryptoRoute$BuyTwoFactorMethod.INSTANCE, null, 6);
                            break;
                        case EmailVerification:
                            m_2.q(navController, BuyCryptoRoute$BuyEmailVerification.INSTANCE, null, 6);
                            break;
                        case TotpCode:
                            m_2.q(navController, BuyCryptoRoute$BuyTwoFactor.INSTANCE, null, 6);
                            break;
                        case DirectSubmit:
                            // DirectSubmit calls no route method and goes to submitPurchase with
                            // an empty string and null.
                            buyCryptoViewModel.submitPurchase("", null);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Kind 2 does the same forwarding as kind 0, but from a CheckoutState.Content to a
                // BuyCryptoViewModel.
                String pendingTotpCode2 = ((CheckoutState.Content) argument).pendingTotpCode;
                BuyCryptoViewModel buyCryptoViewModel = (BuyCryptoViewModel) target;
                buyCryptoViewModel.submitTotpCode(pendingTotpCode2);
                return Unit.INSTANCE;
            }
            case 3: {
                // Kind 3 does the same forwarding, from a WithdrawState.Content to a
                // SelriRoViewModel.
                String pendingTotpCode3 = ((WithdrawState.Content) argument).pendingTotpCode;
                SelriRoViewModel selriRoViewModel = (SelriRoViewModel) target;
                selriRoViewModel.submitTotpCode(pendingTotpCode3);
                return Unit.INSTANCE;
            }
            case 4: {
                ExchangeViewModel exchangeViewModel = (ExchangeViewModel) target;
                B0_2 mutableStateFlow = exchangeViewModel.mutableState;
                Object value2 = mutableStateFlow.getValue();
                // Kind 4 rewrites state only when the current exchange state is Content; otherwise
                // it skips straight to calling r on the S_2 argument, which happens in both cases.
                ExchangeState.Content content2 = value2 instanceof ExchangeState.Content ? (ExchangeState.Content) value2 : null;
                if (content2 != null) {
                    // Two separate scans of the same list find the first currency whose code t_2.j
                    // matches against "USD", and then against "UEXC", each with the flag true.
                    // Either result is null when no entry matches.
                    Iterable currencies = content2.currencies;
                    Iterator it = currencies.iterator();
                    Object usdMatch;
                    while (true) {
                        if (!it.hasNext()) {
                            usdMatch = null;
                            break;
                        }
                        Object next = it.next();
                        if (t_2.j(((Currency) next).code, "USD", true)) {
                            usdMatch = next;
                            break;
                        }
                    }
                    Currency currency = (Currency) usdMatch;
                    Iterator it2 = currencies.iterator();
                    Object uexcMatch;
                    while (true) {
                        if (!it2.hasNext()) {
                            uexcMatch = null;
                            break;
                        }
                        Object next2 = it2.next();
                        if (t_2.j(((Currency) next2).code, "UEXC", true)) {
                            uexcMatch = next2;
                            break;
                        }
                    }
                    Currency currency2 = (Currency) uexcMatch;
                    // Decimals for the default amount come from the USD entry, with 2 used when
                    // there is none; for example, with no USD entry ValueFormat.format receives 2
                    // and "1".
                    int decimals = currency != null ? currency.decimals : 2;
                    ValueFormat valueFormat = ValueFormat.INSTANCE;
                    String amount = ValueFormat.format(decimals, "1", false);
                    // Each pass re-reads the current value and builds the replacement from that
                    // fresh value, repeating until e returns true for the pair, so nothing built
                    // from an earlier read is passed on after a retry.
                    while (true) {
                        Object value3 = mutableStateFlow.getValue();
                        ExchangeState exchangeState = (ExchangeState) value3;
                        // A value that is not Content goes to e unchanged. In the copy, a currency
                        // that was not found keeps the existing fromCurrency or toCurrency, and
                        // the amount becomes the formatted "1".
                        if (exchangeState instanceof ExchangeState.Content) {
                            ExchangeState.Content content3 = (ExchangeState.Content) exchangeState;
                            exchangeState = ExchangeState.Content.copy$default(content3, null, currency == null ? content3.fromCurrency : currency, currency2 == null ? content3.toCurrency : currency2, amount, "", null, true, false, null, false, false, 0, null, false, null, true, null, null, null, null, null, null, false, false, null, false, 0, false, null, null, 1073708929);
                        }
                        if (mutableStateFlow.e(value3, exchangeState)) {
                            break;
                        }
                    }
                    // Runs only after the loop has ended: SelectDefaultPairContinuation goes to
                    // f_2.i with O_2.a of the view model, and then refreshQuote is called with 0L.
                    f_2.i(O_2.a(exchangeViewModel), null, null, new SelectDefaultPairContinuation(exchangeViewModel, null), 3);
                    exchangeViewModel.refreshQuote(0L);
                }
                ((S_2) argument).r();
                return Unit.INSTANCE;
            }
            case 5:
                // Kind 5 treats target as an ExchangeState.Content snapshot; the Function0
                // argument runs only when that snapshot has a fromCurrency.
                if (((ExchangeState.Content) target).fromCurrency != null) {
                    ((Function0) argument).invoke();
                }
                return Unit.INSTANCE;
            case 6: {
                // Kind 6 gives the Function1 target the WalletBalance extracted from the
                // WalletDetailState argument, and skips the call when extraction returns null.
                WalletBalance extractWallet = WalletDetailComponents.extractWallet((WalletDetailState) argument);
                if (extractWallet != null) {
                    ((Function1) target).invoke(extractWallet);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Hands the entered credentials to the auth graph's saved state, then opens sign-in.
                int authRouteId = n_2.b(GraphRoute$Auth.INSTANCE.serializer());
                S_2 navController = (S_2) target;
                // If m_2.e returns null for navController.k() and this id,
                // IllegalArgumentException is thrown before the back stack is read.
                if (m_2.e(navController.k(), authRouteId, true, null) == null) {
                    String str = NavMessages.build(GraphRoute$Auth.class, new StringBuilder("Destination with route "), " cannot be found in navigation graph ", navController);
                    throw new IllegalArgumentException(str.toString());
                }
                n0_2 backStackFlow = navController.i;
                List list2 = (List) backStackFlow.a.getValue();
                // Walks the back stack from its end, so when several entries share the Auth id,
                // the one nearest the end is chosen. If no entry matches, IllegalArgumentException
                // is thrown.
                ListIterator listIterator = list2.listIterator(list2.size());
                Object emailEntry;
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        emailEntry = null;
                        break;
                    }
                    emailEntry = listIterator.previous();
                    if (((j) emailEntry).b.f == authRouteId) {
                        break;
                    }
                }
                j navBackStackEntry = (j) emailEntry;
                if (navBackStackEntry == null) {
                    String str = RouteMessages.build(GraphRoute$Auth.class, new StringBuilder("No destination with route "), " is on the NavController's back stack. The current destination is ", navController);
                    throw new IllegalArgumentException(str.toString());
                }
                // The email from the current SignUpState value goes to e on the entry's H_2, with
                // the value first and the key "prefill_email" second.
                H_2 savedStateHandle = navBackStackEntry.b();
                n1_2 signUpState = (k0_2) argument;
                savedStateHandle.e(((SignUpState) signUpState.getValue()).email, "prefill_email");
                // The whole lookup is done again for the password: the id is recomputed, the back
                // stack is re-read, and the same checks and exceptions apply. A failure here comes
                // after the email has already been passed on.
                int authRouteIdForPassword = n_2.b(GraphRoute$Auth.INSTANCE.serializer());
                if (m_2.e(navController.k(), authRouteIdForPassword, true, null) == null) {
                    String str2 = NavMessages.build(GraphRoute$Auth.class, new StringBuilder("Destination with route "), " cannot be found in navigation graph ", navController);
                    throw new IllegalArgumentException(str2.toString());
                }
                List list3 = (List) backStackFlow.a.getValue();
                ListIterator listIterator2 = list3.listIterator(list3.size());
                Object passwordEntry = null;
                while (listIterator2.hasPrevious()) {
                    Object previous = listIterator2.previous();
                    if (((j) previous).b.f == authRouteIdForPassword) {
                        passwordEntry = previous;
                        break;
                    }
                }
                j navBackStackEntry2 = (j) passwordEntry;
                if (navBackStackEntry2 == null) {
                    String str2 = RouteMessages.build(GraphRoute$Auth.class, new StringBuilder("No destination with route "), " is on the NavController's back stack. The current destination is ", navController);
                    throw new IllegalArgumentException(str2.toString());
                }
                // The password comes from a fresh getValue on the same k0_2 and goes to e with the
                // key "prefill_password".
                navBackStackEntry2.b().e(((SignUpState) signUpState.getValue()).password, "prefill_password");
                // p is called with AuthRoute$SignIn and a new RouteOptionLambdas(11) only after
                // both values have been passed on.
                navController.p(AuthRoute$SignIn.INSTANCE, new RouteOptionLambdas(11));
                return Unit.INSTANCE;
            }
        }
    }
}
