/*
 * Base of the flow's screens. A screen either runs a step of the flow, and then finish hands the
 * outcome to the host (the AppListener), or was opened for a result with forResult, and then
 * finish posts the outcome under that key on the activity's fragment manager and leaves.
 */
package com.ixrevan.sns.core.presentation.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate;
import com.ixrevan.sns.internal.core.analytics.Screen;
import com.ixrevan.sns.internal.core.common.FinishRequest;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;

import java.util.Collections;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements BaseScreen {
    public static final String ARGS_ID_DOC_SET_TYPE = "ARGS_ID_DOC_SET_TYPE";
    public static final String ARGS_REQUEST_KEY = "ARGS_REQUEST_KEY";
    public static final String KEY_RESULT_CODE = "result_code";

    /** What finish posts beside the result code when the screen was opened for a result. */
    protected final Bundle resultData = new Bundle();

    private final AnalyticsDelegate analyticsDelegate = new AnalyticsDelegate(this::getScreen, this::getIdDocSetType);

    public static int getResultCode(Bundle bundle) {
        return bundle.getInt(KEY_RESULT_CODE, Activity.RESULT_CANCELED);
    }

    public static boolean isResultOk(Bundle bundle) {
        return getResultCode(bundle) == Activity.RESULT_OK;
    }

    public static boolean isSuccess(Bundle bundle) {
        return isResultOk(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            analyticsDelegate.trackOpen(getScreen(), getOpenPayload());
        }
    }

    /** The step (document set) this screen belongs to, from the arguments. */
    public String getIdDocSetType() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getString(ARGS_ID_DOC_SET_TYPE) : null;
    }

    public Screen getScreen() {
        return new Screen(getClass().getSimpleName());
    }

    /** Sent with the screen's open event. */
    public Map<String, Object> getOpenPayload() {
        return Collections.emptyMap();
    }

    public final AnalyticsDelegate getAnalyticsDelegate() {
        return analyticsDelegate;
    }

    /** The host of the flow, or null when this screen runs outside it. */
    public final AppListener getAppListener() {
        Activity activity = getActivity();
        return activity instanceof AppListener ? (AppListener) activity : null;
    }

    public final DependencyContainer getServiceLocator() {
        return DependencyContainer.Companion.get();
    }

    /** Marks this screen as opened for a result posted under key. */
    public final BaseFragment forResult(String key) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putString(ARGS_REQUEST_KEY, key);
        setArguments(arguments);
        return this;
    }

    /** Opens the screen over this one, in the same container; back returns here. */
    public final void navigateTo(Fragment fragment, String tag) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        if (!arguments.containsKey(ARGS_ID_DOC_SET_TYPE)) {
            arguments.putString(ARGS_ID_DOC_SET_TYPE, getIdDocSetType());
        }
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(getId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /** Leaves the screen without finishing its step. */
    public final void finish() {
        finish(FinishRequest.Cancel.INSTANCE);
    }

    public final void finish(FinishRequest request) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Bundle arguments = getArguments();
        String requestKey = arguments != null ? arguments.getString(ARGS_REQUEST_KEY) : null;
        if (requestKey != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            Bundle result = new Bundle(resultData);
            result.putInt(KEY_RESULT_CODE, request instanceof FinishRequest.Success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            manager.popBackStack();
            manager.setFragmentResult(requestKey, result);
            return;
        }
        AppListener listener = getAppListener();
        if (listener != null) {
            listener.onScreenFinished(this, request);
        }
    }
}
