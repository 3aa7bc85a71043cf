/*
 * Acts as one factory for many supplier sites, where the variant fixed at construction picks what
 * each invoke builds; every call builds a new object. Variants 2, 3 and 5 make Boolean snapshot
 * states starting at false, variant 1 fetches the crash reporting component from the default
 * FirebaseApp, and 0 and 4 return Unit. Variants 6 to 15 and every other value build an
 * ObjectSerializer tied to one route singleton, named by its fully qualified class name and
 * carrying no annotations.
 */
package app.ui.components;


import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.AlraRexRoute;
import com.lordavo.app.navigation.routes.AuthRoute;
import com.lordavo.app.navigation.routes.DepositRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.PaymentRequestRoute;
import com.lordavo.app.navigation.routes.TicketRoute;
import com.lordavo.app.navigation.routes.WelviRoRoute;
import com.lordavo.app.navigation.routes.WithdrawCashRoute;
import kotlinx.serialization.internal.ObjectSerializer;
import androidx.compose.runtime.SnapshotStateKt;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Lazily creates one value chosen by {@code variant}: state holders, the crash reporter
 * component or the serializer of a navigation route object.
 */
public final class NavRouteProvider implements Function0 {
    public final int variant;

    /**
     * No range check happens here. An unmatched variant is only noticed at invoke, where it lands
     * in the default branch.
     */
    public NavRouteProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                {
                    // FirebaseApp.getInstance() needs the default app to be initialized first,
                    // otherwise it throws IllegalStateException.
                    FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                    // A missing component is reported with this fixed NullPointerException message
                    // instead of returning null to the caller.
                    if (crashlytics == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    return crashlytics;
                }
            case 2:
                // With structural equality, writing FALSE to a state that already holds FALSE does
                // not count as a change.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                return Unit.INSTANCE;
            case 5:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 6:
                // The first argument becomes the descriptor's serial name. The second is the
                // single instance that every decode returns.
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AccountRoute.ChangeAddress1", AccountRoute.ChangeAddress1.INSTANCE, new Annotation[0]);
            case 7:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AccountRoute.StatePicker", AccountRoute.StatePicker.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AuthRoute.SignUpStep1", AuthRoute.SignUpStep1.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.DepositRoute.DepositComplete", DepositRoute.DepositComplete.INSTANCE, new Annotation[0]);
            case 10:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.GraphRoute.Auth", GraphRoute.Auth.INSTANCE, new Annotation[0]);
            case 11:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.GraphRoute.StakingUexcFlow", GraphRoute.StakingUexcFlow.INSTANCE, new Annotation[0]);
            case 12:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.PaymentRequestRoute.Confirm", PaymentRequestRoute.Confirm.INSTANCE, new Annotation[0]);
            case 13:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AlraRexRoute.ReceiveAccount", AlraRexRoute.ReceiveAccount.INSTANCE, new Annotation[0]);
            case 14:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.TicketRoute.Create", TicketRoute.Create.INSTANCE, new Annotation[0]);
            case 15:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.WelviRoRoute.Start", WelviRoRoute.Start.INSTANCE, new Annotation[0]);
            default:
                // Variant 16 and any other unmatched value, including negatives, produce this
                // withdraw-complete route serializer.
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.WithdrawCashRoute.WithdrawComplete", WithdrawCashRoute.WithdrawComplete.INSTANCE, new Annotation[0]);
        }
    }
}
