/*
 * Runs one verification or account navigation step on the held navigator, chosen by an id fixed at
 * construction. Ids 0 to 3 and 8 pop the back stack. Other ids push fixed routes: state selection,
 * payment request creation, security verification or the GraphRoute$WelviRoFlow graph. Id 5 opens
 * the country picker through a mapping lookup, and id 6 opens ChangePhone only from a resumed
 * entry not already on that route. Each branch returns Unit.INSTANCE, except that the id 5 path
 * can throw.
 */
package app.navigation.actions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.t_2;

import com.lordavo.app.navigation.routes.AccountRoute$ChangePhone;
import com.lordavo.app.navigation.routes.AuthRoute$SecurityVerification;
import com.lordavo.app.navigation.routes.GraphRoute$WelviRoFlow;
import com.lordavo.app.navigation.routes.PaymentRequestRoute$Create;
import com.lordavo.app.navigation.routes.WelviRoRoute$SelectState;
import com.lordavo.app.navigation.routes.VerifyKycRoute$SelectCountry;

import app.navigation.host.EnableFlagAction;
import lambdas.NavBackStackEntry;
import lambdas.NavController;
import lambdas.NavDestination;
import lambdas.NavigationHelper;
import reflection.ClassReference;
import verifykyc.navigation.AddressFormTarget;
import verifykyc.navigation.VerifyAddressContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VerificationNavAction implements Function0 {

    /**
     * Selects the branch; any value other than 0 to 9 takes the default, which opens the
     * GraphRoute$WelviRoFlow graph.
     */
    public final int $r8$classId;
    public final NavController navigator;

    public VerificationNavAction(NavController navController, int i) {
        this.$r8$classId = i;
        this.navigator = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Lifecycle.State resumed = Lifecycle.State.RESUMED;
        NavigationHelper navigationHelper = this.navigator;
        // Only the ChangePhone branch assigns this, and it starts null on every call.
        Lifecycle.State lifecycleState = null;
        switch (this.$r8$classId) {
            case 0:
                navigationHelper.popBackStack();
                return Unit.INSTANCE;
            case 1:
                navigationHelper.popBackStack();
                return Unit.INSTANCE;
            case 2:
                navigationHelper.popBackStack();
                return Unit.INSTANCE;
            case 3:
                navigationHelper.popBackStack();
                return Unit.INSTANCE;
            case 4:
                NavigationHelper.navigate$default(navigationHelper, WelviRoRoute$SelectState.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 5:
                AddressFormTarget addressFormTarget = AddressFormTarget.ADDRESS_FORM;
                // The lookup reads a fixed slot of the VerifyAddressContent mapping rather than
                // anything from the call, so every id 5 call takes the same path: a mapped 1 opens
                // the country picker and any other value throws.
                switch (VerifyAddressContent.WhenMappings.$EnumSwitchMapping$0[3]) {
                    case 1:
                        navigationHelper.navigate(VerifyKycRoute$SelectCountry.INSTANCE, new NavigationMapper2(6));
                        return Unit.INSTANCE;
                    default:
                        // Reaching this means the mapping no longer yields 1 for that fixed slot,
                        // so the click fails with an IllegalStateException instead of navigating.
                        throw new IllegalStateException("Country click must open the country picker");
                }
            case 6:
                AccountRoute$ChangePhone phone = AccountRoute$ChangePhone.INSTANCE;
                // lifecycleState stays null when there is no current entry or no lifecycle object,
                // and null never equals RESUMED, so the ChangePhone click is then ignored.
                NavBackStackEntry backStackEntry = navigationHelper.getCurrentBackStackEntry();
                if (backStackEntry != null) {
                    t_2 registry = backStackEntry.lifecycle;
                    if (registry != null) {
                        lifecycleState = registry.d;
                    }
                }
                // Navigate only from a resumed entry that is not already on the target route
                if (lifecycleState == resumed) {
                    NavBackStackEntry currentBackStackEntry = navigationHelper.getCurrentBackStackEntry();
                    if (currentBackStackEntry != null) {
                        NavDestination currentDestination = currentBackStackEntry.destination;
                        // With no destination the route cannot be compared, so ChangePhone is
                        // pushed.
                        if (currentDestination == null) {
                            navigationHelper.navigate(phone, EnableFlagAction.INSTANCE);
                        } else {
                            int i = NavDestination.DESTINATION_ID_SEED;
                            // Repeated taps while ChangePhone is the resumed current destination
                            // make this condition false, so no duplicate entry is pushed.
                            if (!NavDestination.Companion.hasRoute(currentDestination, ClassReference.of(AccountRoute$ChangePhone.class))) {
                                navigationHelper.navigate(phone, EnableFlagAction.INSTANCE);
                            }
                        }
                    } else {
                        // Covers the entry disappearing between the two reads after the RESUMED
                        // check passed.
                        navigationHelper.navigate(phone, EnableFlagAction.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
            case 7:
                NavigationHelper.navigate$default(navigationHelper, PaymentRequestRoute$Create.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 8:
                navigationHelper.popBackStack();
                return Unit.INSTANCE;
            case 9:
                NavigationHelper.navigate$default(navigationHelper, AuthRoute$SecurityVerification.INSTANCE, null, 6);
                return Unit.INSTANCE;
            default:
                // The flow graph route is pushed with a new NavigationMapper2(9) as the second
                // argument to navigate.
                navigationHelper.navigate(GraphRoute$WelviRoFlow.INSTANCE, new NavigationMapper2(9));
                return Unit.INSTANCE;
        }
    }
}
