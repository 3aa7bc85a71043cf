/*
 * A Function2 that takes a Composer and an Integer and re-runs one composable call with the two
 * objects captured at construction. invoke casts first and second to the types its kind expects
 * and passes them to that call. It also passes the composer and a flags value from
 * ChangedFlags.updateChangedFlags, then returns Unit. The incoming Integer is only null-checked
 * through getClass. The flags passed on come from constants: 1 for most kinds and 49 for kind 1.
 */
package app.buycrypto.screen;

import account.ui.SupportDialogsKt;
import app.feature.withdrawcash.WithdrawCashFlowNavigationKt;
import app.files.ui.ThumbnailImage;
import app.navigation.host.MainNavHostKt;
import app.passkey.flow.PasskeysEventsEffectKt;

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel;
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel;
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel;

import composeflags.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import lambdas.NavController;

import runtime.Composer;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The leading int is ignored. first and second must match the types the chosen kind casts them
     * to, or invoke throws ClassCastException.
     */
    public ScreenContentLambda(int unused, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Each kind forwards to the composable it was created for.
        switch (kind) {
            case 0:
                {
                    int changed = ChangedFlags.updateChangedFlags(1);
                    BuyCryptoViewModel viewModel = (BuyCryptoViewModel) this.second;
                    BuyCryptoFlowNavigationKt.BuyCryptoEventsEffect((NavController) this.first, viewModel, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = ChangedFlags.updateChangedFlags(49);
                    // Passes 49 instead of 1 to updateChangedFlags, and passes first uncast as an
                    // Object.
                    ThumbnailImage.showImage(this.first, (androidx.compose.ui.d_2) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int changed = ChangedFlags.updateChangedFlags(1);
                    WithdrawCashViewModel viewModel = (WithdrawCashViewModel) this.second;
                    WithdrawCashFlowNavigationKt.withdrawCashEventsEffect((NavController) this.first, viewModel, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    int changed = ChangedFlags.updateChangedFlags(1);
                    PasskeysViewModel viewModel = (PasskeysViewModel) this.second;
                    PasskeysEventsEffectKt.PasskeysEventsEffect((NavController) this.first, viewModel, composer, changed);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    int changed = ChangedFlags.updateChangedFlags(1);
                    // Both captured objects are zero-argument callbacks here, handed to the dialog
                    // in first, second order.
                    SupportDialogsKt.ChatSupportDialog((Function0) this.first, (Function0) this.second, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = ChangedFlags.updateChangedFlags(1);
                    androidx.compose.ui.d_2.a_2 element = (androidx.compose.ui.d_2.a_2) this.second;
                    // MainNavHost takes the flags first and the composer last, unlike the other
                    // calls in this switch.
                    MainNavHostKt.MainNavHost(changed, (NavController) this.first, element, composer);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind at 5, the default branch, and ignores the int. Its argument order is the reverse
     * of the four-argument constructor, with second before first.
     */
    public ScreenContentLambda(androidx.compose.ui.d_2.a_2 second, NavController first, int unused) {
        this.kind = 5;
        this.second = second;
        this.first = first;
    }
}
