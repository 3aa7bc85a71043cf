/*
 * Connects the app-lock view model to Compose and to the activity lifecycle for the current route.
 * It forwards logout events to onError and decides on entry to a protected route whether to lock.
 * It also passes ON_STOP and ON_START to the view model, starts a biometric prompt whenever the
 * state asks for one, and overlays AppLockScaffold while a protected route is locked. The flags
 * hasConsumedUnlockSession and skipNextRelock live on the view model, so their values are kept
 * across recompositions here.
 */
package app.applock.shell

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import applock.AppLockEvent
import applock.logout
import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Composable
internal fun AppLockShellHost(
    viewModel: AppLockViewModel,
    state: AppLockShellState,
    activity: Activity?,
    fragmentActivity: FragmentActivity?,
    onError: (String?) -> Unit,
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The lifecycle observer is created once per effect key set, so it reads this holder to see
    // the current route flag rather than the value captured at registration.
    val wasProtectedRoute = rememberUpdatedState(state.isProtectedRoute)

    // Collection restarts whenever the onError instance changes. A LogoutCompleted event hands its
    // email to onError.
    LaunchedEffect(viewModel, onError) {
        viewModel.lockState.collect { event ->
            when (event) {
                is AppLockEvent.LogoutCompleted -> onError(event.email)
            }
        }
    }

    // The session flag is set before the auth and skip exits. Entering from auth or using a
    // pending skip therefore still consumes the session, and this effect will not lock again while
    // the flag stays true.
    LaunchedEffect(
        state.isProtectedRoute,
        state.enteredProtectedGraphFromAuth,
    ) {
        if (!state.isProtectedRoute) {
            return@LaunchedEffect
        }

        if (!viewModel.isLockEnabled() || viewModel.hasConsumedUnlockSession) {
            return@LaunchedEffect
        }

        viewModel.hasConsumedUnlockSession = true

        // First protected entry after AUTH flow starts accessible.
        if (state.enteredProtectedGraphFromAuth) {
            return@LaunchedEffect
        }

        // A pending skip suppresses this lock once and is cleared.
        if (viewModel.skipNextRelock) {
            viewModel.skipNextRelock = false
            return@LaunchedEffect
        }

        // Setting both flags shows the lock overlay below and triggers the prompt effect.
        viewModel.mutableState.update {
            it.copy(
                isLocked = true,
                shouldPromptForUnlock = true,
            )
        }
    }

    // Re-registers the observer when the owner, view model or activity changes. The returned
    // handle removes the old observer on dispose.
    DisposableEffect(lifecycleOwner, viewModel, activity) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> viewModel.onAppStopped(activity)
                Lifecycle.Event.ON_START -> viewModel.onAppStarted(activity, wasProtectedRoute.value)
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverHandle(lifecycleOwner, observer)
    }

    // Without a FragmentActivity no prompt starts, but the lock overlay is still shown while the
    // state stays locked.
    LaunchedEffect(uiState.shouldPromptForUnlock, state.isProtectedRoute, fragmentActivity) {
        if (!state.isProtectedRoute) {
            return@LaunchedEffect
        }

        if (!uiState.shouldPromptForUnlock) {
            return@LaunchedEffect
        }

        val activityRef = fragmentActivity ?: return@LaunchedEffect

        viewModel.tryBiometricUnlock(activityRef)
    }

    // The scaffold's isLocked receives isLoggingOut, so the buttons are disabled both while
    // authenticating and while logging out. Logout is launched in the view model's scope rather
    // than the composition's scope.
    if (state.isProtectedRoute && uiState.isLocked) {
        AppLockScaffold(
            isBusy = uiState.isAuthenticating,
            isLocked = uiState.isLoggingOut,
            onPrimaryClick = { fragmentActivity?.let { viewModel.tryBiometricUnlock(it) } },
            onSecondaryClick = { viewModel.viewModelScope.launch { viewModel.logout() } },
        )
    }
}
