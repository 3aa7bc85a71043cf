package app.di;

import app.compose.node.NetworkHelper;
import app.welviro.navigation.WelviRoUiEntryPoint;

import com.lordavo.app.UexApp;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import di.MainNavHostEntryPoint;

import guard.StateHolder;

import app.toast.ToastSink;

/**
 * The singleton component's abstract base: what the application's component manager hands out. The
 * Hilt runtime casts it to its builder entry points (the activity-retained component through
 * {@link #getGraph()}, the service component through {@link #getNetworkHelper()}) and the app's
 * screens to their entry points.
 */
public abstract class WithdrawalRepositoryImpl implements GeneratedComponent, MainNavHostEntryPoint,
        WelviRoUiEntryPoint, di.AccountFlowEntryPoint, VerifyKycEntryPoint, app.toast.ToastEntryPoint, ActivityLauncherEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    public abstract ServiceGraph getGraph();

    /** The account flow's entry point: the same session holder as the host's (its toast sink is toastSink()). */
    @Override
    public guard.StateHolder stateHolder() {
        return getStateHolder();
    }

    public abstract NetworkHelper getNetworkHelper();

    public abstract void injectApp(UexApp app);

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return getGraph();
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return getNetworkHelper();
    }

    /** The KYC main screen's launcher, over the app's toast sink. */
    @Override
    public final app.common.KycLauncher kycLauncher() {
        return new app.common.KycLauncher(getToastSink());
    }

    /** The avatar screen's launcher of system screens. */
    @Override
    public final app.navigation.actions.ActivityLauncher activityLauncher() {
        return new app.navigation.actions.ActivityLauncher();
    }

    @Override
    public final StateHolder sessionHolder() {
        return getStateHolder();
    }

    @Override
    public final ToastSink toastSink() {
        return getToastSink();
    }
}
