/*
 * Replays one of three composables from fields that the modes share loosely. The constructor that
 * runs sets kind, and invoke casts firstArg through fourthArg back to the parameter types of that
 * mode. Kind 0 calls LabeledValue, kind 1 calls PagerControls, and any other kind calls
 * BalanceCard. firstInt and secondInt carry the changed and default bits in kinds 0 and 2, but
 * they are the two leading int arguments of PagerControls in kind 1.
 */
package app.ui.components;

import app.wallet.model.WalletBalance;
import app.wallet2.WalletComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThreeModeComposeInvoker implements Function2 {
    public final int kind;
    /**
     * In kinds 0 and 2 this holds the changed bits given at construction; in kind 1 it is the
     * first int argument of PagerControls.
     */
    public final int firstInt;
    /**
     * In kinds 0 and 2 this is passed as the final int argument; in kind 1 it is the second int of
     * PagerControls.
     */
    public final int secondInt;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final boolean enabled;

    /**
     * The kind 1 constructor does not store changed, and invoke passes the fixed value 196609 to
     * C7.d_2.q instead.
     */
    public ThreeModeComposeInvoker(int firstInt, int secondInt, Function0 firstArg, Function0 secondArg,
            Function1 thirdArg, androidx.compose.ui.d_2 fourthArg, boolean enabled, int changed) {
        kind = 1;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    t0.k_2 composer = (t0.k_2) composerArg;
                    // Bit 1 is set on the stored changed bits, so 8 becomes 9 before it reaches
                    // C7.d_2.q.
                    int updatedFlags = C7.d_2.q(firstInt | 1);
                    // In this mode fourthArg holds the l1.K_2 style, while in kind 2 it holds the
                    // WalletBalance.
                    l1.K_2 style = (l1.K_2) this.fourthArg;
                    int defaults = this.secondInt;
                    LabeledValueKt.LabeledValue((androidx.compose.ui.d_2.a_2) firstArg, (String) secondArg,
                            (String) thirdArg, this.enabled, style, composer, updatedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    t0.k_2 composer = (t0.k_2) composerArg;
                    int updatedFlags = C7.d_2.q(196609);
                    androidx.compose.ui.d_2 modifier = (androidx.compose.ui.d_2) this.fourthArg;
                    boolean enabled = this.enabled;
                    PagerControlsKt.PagerControls(firstInt, this.secondInt, (Function0) firstArg,
                            (Function0) secondArg, (Function1) thirdArg, modifier, enabled, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    t0.k_2 composer = (t0.k_2) composerArg;
                    int updatedFlags = C7.d_2.q(firstInt | 1);
                    boolean enabled = this.enabled;
                    int defaults = this.secondInt;
                    // BalanceCard takes fourthArg as its second argument, so the field order
                    // differs from the parameter order here.
                    WalletComposables.BalanceCard((androidx.compose.ui.d_2) firstArg, (WalletBalance) this.fourthArg,
                            (String) secondArg, (String) thirdArg, enabled, composer, updatedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The kind 0 constructor keeps firstInt as the changed bits and secondInt as the default bits
     * for LabeledValue.
     */
    public ThreeModeComposeInvoker(androidx.compose.ui.d_2.a_2 firstArg, String secondArg, String thirdArg,
            boolean enabled, l1.K_2 fourthArg, int firstInt, int secondInt) {
        kind = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.enabled = enabled;
        this.fourthArg = fourthArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * The kind 2 constructor stores the WalletBalance in fourthArg, which invoke passes second to
     * BalanceCard.
     */
    public ThreeModeComposeInvoker(androidx.compose.ui.d_2 firstArg, WalletBalance fourthArg, String secondArg,
            String thirdArg, boolean enabled, int firstInt, int secondInt) {
        kind = 2;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.enabled = enabled;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }
}
