/*
 * Zero-argument action with two uses selected by tag. Tag 0 calls a Function1 with the negation of
 * a stored boolean. Tag 1 chooses between the email-code and TOTP-code two-factor-disable routes
 * using the same boolean. It navigates there through a HostRouteNavigator, but only when the
 * current back-stack entry is resumed and is not already showing that route.
 */
package app.ui.components;

import app.navigation.host.EnableFlagAction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.t_2;

import com.lordavo.app.navigation.routes.AccountRoute$TransactionTwoFactorDisableEmailCode;
import com.lordavo.app.navigation.routes.AccountRoute$TransactionTwoFactorDisableTotpCode;

import navigation.BackStackEntry;
import navigation.HostRouteNavigator;
import navigation.RouteDestination;
import navigation.RouteNavigator;
import reflect.ClassLookup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleVisibilityLambda implements Function0 {
    public final int tag;
    /**
     * A Function1 for tag 0, a HostRouteNavigator for tag 1. invoke casts it according to tag.
     */
    public final Object receiver;
    /**
     * For tag 1, true selects the email-code route and false selects the TOTP-code route.
     */
    public final boolean flag;

    public ToggleVisibilityLambda(Function1 onToggle, boolean flag) {
        this.tag = 0;
        this.receiver = onToggle;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        Object receiver = this.receiver;
        boolean flag = this.flag;
        switch (this.tag) {
            case 0:
            {
                // The negated value is sent, so a stored true calls the callback with false.
                Boolean toggled = !flag;
                ((Function1) receiver).invoke(toggled);
                return Unit.INSTANCE;
            }
            default:
            {
                // The same action object is passed to every navigate call in both branches.
                EnableFlagAction action = EnableFlagAction.INSTANCE;
                Lifecycle.State resumed = Lifecycle.State.RESUMED;
                RouteNavigator nav = (HostRouteNavigator) receiver;
                // Stays null unless both the current entry and its lifecycle exist. A null state
                // never equals RESUMED, so navigation is skipped.
                Lifecycle.State state = null;
                // Navigate only from a resumed entry and only if not already on the target route
                if (flag) {
                    AccountRoute$TransactionTwoFactorDisableEmailCode target = AccountRoute$TransactionTwoFactorDisableEmailCode.INSTANCE;
                    BackStackEntry entry = nav.currentEntry();
                    if (entry != null) {
                        t_2 lc = entry.lifecycle;
                        if (lc != null) {
                            state = lc.d;
                        }
                    }
                    if (state == resumed) {
                        // The current entry is read again instead of reusing the earlier one.
                        BackStackEntry entry2 = nav.currentEntry();
                        if (entry2 != null) {
                            RouteDestination destination = entry2.destination;
                            if (destination != null) {
                                int defaultId = RouteDestination.defaultId;
                                // Skips navigation when the current destination already carries
                                // the target route, so the same screen is not pushed twice.
                                if (!RouteDestination.Companion.hasRoute(destination, ClassLookup.kotlinClass(AccountRoute$TransactionTwoFactorDisableEmailCode.class))) {
                                    nav.navigate(target, action);
                                }
                            } else {
                                // A missing destination does not block navigation. The target is
                                // opened.
                                nav.navigate(target, action);
                            }
                        } else {
                            // If the current entry is gone on the second read, navigation still
                            // goes ahead.
                            nav.navigate(target, action);
                        }
                    }
                } else {
                    // Same checks as the email branch, but against the TOTP-code route.
                    AccountRoute$TransactionTwoFactorDisableTotpCode target = AccountRoute$TransactionTwoFactorDisableTotpCode.INSTANCE;
                    BackStackEntry entry = nav.currentEntry();
                    if (entry != null) {
                        t_2 lc = entry.lifecycle;
                        if (lc != null) {
                            state = lc.d;
                        }
                    }
                    if (state == resumed) {
                        BackStackEntry entry2 = nav.currentEntry();
                        if (entry2 != null) {
                            RouteDestination destination = entry2.destination;
                            if (destination != null) {
                                int defaultId = RouteDestination.defaultId;
                                if (!RouteDestination.Companion.hasRoute(destination, ClassLookup.kotlinClass(AccountRoute$TransactionTwoFactorDisableTotpCode.class))) {
                                    nav.navigate(target, action);
                                }
                            } else {
                                nav.navigate(target, action);
                            }
                        } else {
                            nav.navigate(target, action);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets tag 1. The parameter order here is flag then navigator, the reverse of the tag 0
     * constructor.
     */
    public ToggleVisibilityLambda(boolean flag, HostRouteNavigator targetNavController) {
        this.tag = 1;
        this.flag = flag;
        this.receiver = targetNavController;
    }
}
