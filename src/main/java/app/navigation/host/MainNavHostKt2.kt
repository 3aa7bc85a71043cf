/*
 * Hosts the app's main navigation shell and turns the current back stack entry into UI decisions:
 * bottom bar visibility, selected tab, current flow name, the app-lock gate state and whether
 * content extends under the system bars. View models scoped to the Main graph entry, plus sinks
 * fetched from a Hilt entry point, feed long-running collectors. Those collectors share one set of
 * toast states with AppLockHost. Launch and new intents may ask to open notifications, and that
 * request is acted on only once the main graph is reached. Lifecycle resumes start auth-error
 * handling, and everything ends in AppLockHost under two composition locals.
 */
package app.navigation.host

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.core.util.Consumer
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.applock.shell.AppLockShellState
import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel
import com.lordavo.app.feature.home.viewmodel.MainViewModel
import com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel
import com.lordavo.app.navigation.routes.AccountRoute.AccountHome
import com.lordavo.app.navigation.routes.ExchangeRoute.ExchangeComplete
import com.lordavo.app.navigation.routes.ExchangeRoute.ExchangeConfirm
import com.lordavo.app.navigation.routes.ExchangeRoute.ExchangeCreate
import com.lordavo.app.navigation.routes.ExchangeRoute.ExchangeLocalReceipt
import com.lordavo.app.navigation.routes.ExchangeRoute.ExchangeReceipt
import com.lordavo.app.navigation.routes.ExchangeRoute.RateExperience
import com.lordavo.app.navigation.routes.ExchangeRoute.SelectCurrency
import com.lordavo.app.navigation.routes.GraphRoute.AccountFlow
import com.lordavo.app.navigation.routes.GraphRoute.Auth
import com.lordavo.app.navigation.routes.GraphRoute.BuyCryptoFlow
import com.lordavo.app.navigation.routes.GraphRoute.DepositFlow
import com.lordavo.app.navigation.routes.GraphRoute.ExchangeFlow
import com.lordavo.app.navigation.routes.GraphRoute.Main
import com.lordavo.app.navigation.routes.GraphRoute.NewsFlow
import com.lordavo.app.navigation.routes.GraphRoute.TelvaRoFlow
import com.lordavo.app.navigation.routes.GraphRoute.ReferralFlow
import com.lordavo.app.navigation.routes.GraphRoute.SavingsFlow
import com.lordavo.app.navigation.routes.GraphRoute.AlraRexFlow
import com.lordavo.app.navigation.routes.GraphRoute.SelriRoFlow
import com.lordavo.app.navigation.routes.GraphRoute.StakingUexcFlow
import com.lordavo.app.navigation.routes.GraphRoute.TransactionsFlow
import com.lordavo.app.navigation.routes.GraphRoute.UexCoinFlow
import com.lordavo.app.navigation.routes.GraphRoute.WelviRoFlow
import com.lordavo.app.navigation.routes.GraphRoute.VerifyKycFlow
import com.lordavo.app.navigation.routes.GraphRoute.WithdrawCashFlow
import com.lordavo.app.navigation.routes.MainRoute.Home
import com.lordavo.app.navigation.routes.MainRoute.Notifications
import com.lordavo.app.navigation.routes.MainRoute.Products
import com.lordavo.app.navigation.routes.MainRoute.Wallets
import com.lordavo.app.navigation.routes.TransactionRoute.Transactions
import com.lordavo.app.navigation.routes.WalletsRoute.Detail
import com.lordavo.app.navigation.routes.WalletsRoute.HoldDetail
import dagger.hilt.android.EntryPointAccessors
import app.ui.components.ContentState
import app.ui.components.LocalSelectionListener
import app.ui.components.LocalToastHostState
import app.ui.components.SelectionListener
import app.ui.components.StatusKind
import app.ui.components.rememberToastHostState
import app.core.util.ContextUtils
import di.MainNavHostEntryPoint
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Composable
fun MainNavHost(navController: NavHostController, modifier: Modifier) {
    val backStackEntry by navController.currentBackStackEntryAsState()
    val selectedTab = tabForBackStack(backStackEntry?.destination)

    // The nearest matching destination up the hierarchy decides whether the bottom bar shows
    val showBottomBar = run {
        // The walk starts at the leaf and climbs through each parent, and the first destination
        // that matches any branch decides. For example, a Detail screen nested under the Wallets
        // graph returns false at the leaf and never reaches the Wallets check. A chain where
        // nothing matches falls through to false.
        var destination = backStackEntry?.destination
        while (destination != null) {
            when {
                destination.hasRoute(Home::class) || destination.hasRoute(Products::class) -> return@run true
                destination.hasRoute(Notifications::class) -> return@run false
                destination.hasRoute(Wallets::class) -> return@run true
                destination.hasRoute(Detail::class) ||
                    destination.hasRoute(HoldDetail::class) ||
                    destination.hasRoute(ExchangeFlow::class) ||
                    destination.hasRoute(ExchangeCreate::class) ||
                    destination.hasRoute(ExchangeConfirm::class) ||
                    destination.hasRoute(ExchangeComplete::class) ||
                    destination.hasRoute(ExchangeReceipt::class) ||
                    destination.hasRoute(ExchangeLocalReceipt::class) ||
                    destination.hasRoute(RateExperience::class) ||
                    destination.hasRoute(SelectCurrency::class) -> return@run false
                destination.hasRoute(Transactions::class) || destination.hasRoute(AccountHome::class) -> return@run true
                destination.hasRoute(SavingsFlow::class) ||
                    destination.hasRoute(UexCoinFlow::class) ||
                    destination.hasRoute(StakingUexcFlow::class) ||
                    destination.hasRoute(ReferralFlow::class) ||
                    destination.hasRoute(NewsFlow::class) ||
                    destination.hasRoute(TransactionsFlow::class) ||
                    destination.hasRoute(AccountFlow::class) ||
                    destination.hasRoute(VerifyKycFlow::class) -> return@run false
            }
            // Moving to the parent graph lets a screen with no rule of its own inherit the rule of
            // its nearest enclosing graph.
            destination = destination.parent
        }
        false
    }

    // getBackStackEntry throws when Main is not on the back stack, for instance during Auth.
    // runCatching turns that into null. Keying on backStackEntry repeats the lookup after every
    // navigation.
    val mainBackStackEntry = remember(backStackEntry) {
        runCatching { navController.getBackStackEntry<Main>() }.getOrNull()
    }

    // Both view models are scoped to the Main entry, so every destination inside Main shares one
    // instance, and they are null whenever Main is absent.
    val mainVM: MainViewModel? = mainBackStackEntry?.let { entry -> hiltViewModel(entry) }
    val savingsPromotionVM: SavingsPromotionViewModel? = mainBackStackEntry?.let { entry -> hiltViewModel(entry) }
    // This view model has no explicit owner, so it comes from the composition's current
    // ViewModelStoreOwner and exists even outside Main.
    val appLockVM: AppLockViewModel = hiltViewModel()
    val appLockState = appLockVM.state.collectAsStateWithLifecycle()
    // When there is no promotion view model, a remembered state holding null stands in, so
    // AppLockHost always receives a State.
    val promoState = (savingsPromotionVM?.state?.collectAsStateWithLifecycle() ?: remember { mutableStateOf(null) })

    // Keyed on the instance, so the collector is cancelled and relaunched whenever the Main-scoped
    // view model appears, changes or becomes null.
    LaunchedEffect(mainVM) {
        MainViewModelQrSetupCollector.collect(mainVM, navController)
    }

    LaunchedEffect(savingsPromotionVM) {
        SavingsPromotionCollector.collect(savingsPromotionVM, navController)
    }

    // The cast succeeds only when LocalContext is the Activity itself; a wrapped context yields
    // null, and later code tolerates a null activity.
    val appContext = LocalContext.current
    val activity = appContext as? Activity
    val fragmentActivity = ContextUtils.findFragmentActivity(appContext)
    val scope = rememberCoroutineScope()

    // Each of these remember blocks has no keys, so the entry point is resolved once for the
    // lifetime of this composition, from the application context.
    val toastHost = remember {
        EntryPointAccessors.fromApplication(appContext.applicationContext, MainNavHostEntryPoint::class.java).toastSink
    }
    val pushRegistrationCoordinator = remember {
        EntryPointAccessors.fromApplication(appContext.applicationContext, MainNavHostEntryPoint::class.java)
            .pushRegistrationCoordinator
    }
    val sessionExpirationSink = remember {
        EntryPointAccessors.fromApplication(appContext.applicationContext, MainNavHostEntryPoint::class.java)
            .sessionExpirationSink
    }
    val sessionLifecycleCleanup = remember {
        EntryPointAccessors.fromApplication(appContext.applicationContext, MainNavHostEntryPoint::class.java).sessionCleanup
    }
    val sessionStateHolder = remember {
        EntryPointAccessors.fromApplication(appContext.applicationContext, MainNavHostEntryPoint::class.java).stateHolder
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val notificationPermissionRequested = remember { mutableStateOf(false) }

    // The grant result is ignored: whether the user allows or denies,
    // requestNotificationPermission runs in the composition scope.
    val notificationPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
            scope.launch { requestNotificationPermission(pushRegistrationCoordinator) }
        }

    // The message, key and type together form one toast channel. It is written by the message,
    // session-expiry, auth-error and logout paths and read by AppLockHost. The type starts at
    // ERROR.
    val toastMessage = remember { mutableStateOf<String?>(null) }
    val toastKey = remember { mutableIntStateOf(0) }
    val toastType = remember { mutableStateOf(StatusKind.ERROR) }

    // toastHost never changes after the first composition, so this collector runs once and lives
    // as long as the composable.
    LaunchedEffect(toastHost) {
        MessageStateCollector.collect(toastHost, toastMessage, toastType, toastKey)
    }

    LaunchedEffect(sessionExpirationSink, sessionLifecycleCleanup) {
        // The session is cleared before navigating, and the back stack is emptied onto Auth, so
        // Back cannot return to screens from the ended session.
        SessionExpiredCollector.collect(sessionExpirationSink, sessionLifecycleCleanup, navController, toastMessage, toastType, toastKey)
    }

    // A destination opts in by putting true under this key in its own SavedStateHandle. With no
    // entry, a constant false flow is collected instead. Keying on backStackEntry switches the
    // source on each navigation.
    val extendUnderNavigationBar = remember(backStackEntry) {
        backStackEntry?.savedStateHandle?.getStateFlow(
            "uex.nav.extendNavHostContentUnderSystemNavigationBars",
            false
        ) ?: MutableStateFlow(false)
    }.collectAsStateWithLifecycle()

    // True when Main is the destination itself or any graph enclosing it.
    val isInMainGraph = remember(backStackEntry) {
        backStackEntry?.destination?.hierarchy?.any { it.hasRoute(Main::class) } == true
    }

    // Name of the flow the current destination belongs to
    val currentFlow: String? = remember(backStackEntry) {
        // The checks run in order and the first hit wins. A hierarchy containing both Home and
        // ExchangeFlow therefore reports "home". Both AccountHome and AccountFlow map to
        // "account", and unlisted flows give null.
        val hierarchy = backStackEntry?.destination?.hierarchy
        when {
            hierarchy == null -> null
            hierarchy.any { it.hasRoute(Home::class) } -> "home"
            hierarchy.any { it.hasRoute(Products::class) } -> "products"
            hierarchy.any { it.hasRoute(Wallets::class) } -> "wallets"
            hierarchy.any { it.hasRoute(Transactions::class) } -> "transactions"
            hierarchy.any { it.hasRoute(AccountHome::class) } -> "account"
            hierarchy.any { it.hasRoute(AccountFlow::class) } -> "account"
            hierarchy.any { it.hasRoute(ExchangeFlow::class) } -> "exchange"
            hierarchy.any { it.hasRoute(DepositFlow::class) } -> "deposit"
            hierarchy.any { it.hasRoute(WithdrawCashFlow::class) } -> "withdraw_cash"
            hierarchy.any { it.hasRoute(BuyCryptoFlow::class) } -> "buy_crypto"
            hierarchy.any { it.hasRoute(AlraRexFlow::class) } -> "sell_crypto"
            hierarchy.any { it.hasRoute(SelriRoFlow::class) } -> "send_crypto"
            hierarchy.any { it.hasRoute(TelvaRoFlow::class) } -> "receive_crypto"
            else -> null
        }
    }

    // The gate applies inside Main, WelviRoFlow or VerifyKycFlow. cameFromAuth additionally
    // requires the entry directly below the current one to sit inside Auth, and it is false
    // outside gated graphs.
    val authGateState = remember(navController, backStackEntry) {
        val inGatedGraph = backStackEntry?.destination?.hierarchy?.any {
            it.hasRoute(Main::class) || it.hasRoute(WelviRoFlow::class) || it.hasRoute(VerifyKycFlow::class)
        } == true
        val cameFromAuth = inGatedGraph &&
            navController.previousBackStackEntry?.destination?.hierarchy?.any { it.hasRoute(Auth::class) } == true
        AppLockShellState(inGatedGraph, cameFromAuth)
    }

    val intent = activity?.intent
    // Keyed on the intent instance, so a replaced launch intent is read again. A Boolean extra
    // wins. A String extra such as " TRUE " is trimmed and lowercased to "true" and also counts.
    // getBooleanExtra returns the default when the extra is a String, hence the second check.
    val openNotifications = remember(intent) {
        val launchIntent = activity?.intent
        val requested = when {
            launchIntent == null -> false
            launchIntent.getBooleanExtra("extra_open_notifications", false) -> true
            else -> when (launchIntent.getStringExtra("extra_open_notifications")?.trim()?.lowercase(Locale.ROOT)) {
                "1", "yes", "true" -> true
                else -> false
            }
        }
        mutableStateOf(requested)
    }
    // A notification tapped while the activity runs hands its intent to onNewIntent, which no
    // recomposition reads: its request is taken here.
    DisposableEffect(activity) {
        // Same rule as the launch-intent check. The listener only ever sets the flag to true;
        // clearing it is left to the effect that consumes it.
        val listener = Consumer<Intent> {
            if (it.getBooleanExtra("extra_open_notifications", false) ||
                it.getStringExtra("extra_open_notifications")?.trim()?.lowercase(Locale.ROOT) in listOf("1", "yes", "true")
            ) openNotifications.value = true
        }
        (activity as? ComponentActivity)?.addOnNewIntentListener(listener)
        // Removing the listener on dispose, or when activity changes, keeps a stale activity from
        // holding a listener into this composition.
        onDispose { (activity as? ComponentActivity)?.removeOnNewIntentListener(listener) }
    }

    // Ask for the notification permission once the user reaches the main graph
    LaunchedEffect(isInMainGraph) {
        // Nothing happens until the main graph is reached, so the prompt never shows during auth.
        // The flag lives in remember, not rememberSaveable, so re-entering the main graph does not
        // prompt again.
        NotificationPermissionCollector.collect(
            isInMainGraph,
            appContext,
            notificationPermissionLauncher,
            scope,
            notificationPermissionRequested,
            pushRegistrationCoordinator
        )
    }

    // Relaunches both when the main graph is entered and when a new open request arrives, so a
    // request made during auth waits until Main is reached.
    LaunchedEffect(isInMainGraph, openNotifications.value) {
        OpenNotificationsEffect(isInMainGraph, activity, navController, openNotifications)
    }

    // addObserver replays lifecycle events up to the current state, so an already resumed owner
    // delivers ON_RESUME right away. Each later resume launches another coroutine in the
    // composition scope. Resumes with a null activity are ignored.
    DisposableEffect(lifecycleOwner, sessionStateHolder, activity, scope) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && activity != null) {
                scope.launch {
                    AuthErrorObserverEffect(sessionStateHolder, navController, toastMessage, toastType, toastKey)
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Logout shows the geo check's message, if any, then empties the back stack onto Auth.
    val onLogout: suspend (String?) -> Unit = { trace ->
        navigateToAuthAfterLogout(trace, sessionStateHolder, navController, toastMessage, toastType, toastKey)
    }

    // Because currentFlow is a key, the flow is reported only when its name changes. Home, then
    // exchange, then home reports "home", "exchange", "home", while moving between screens of one
    // flow reports nothing new.
    LaunchedEffect(isInMainGraph, currentFlow, savingsPromotionVM) {
        if (isInMainGraph && currentFlow != null) {
            savingsPromotionVM?.onFlowVisited(currentFlow)
        }
    }

    val toastHostState = rememberToastHostState()
    // Selection is written only through the listener. The listener is remembered once, so
    // consumers reading LocalSelectionListener get a stable instance.
    val selection = remember { mutableStateOf<ContentState?>(null) }
    val selectionListener = remember {
        object : SelectionListener {
            override fun onSelected(item: ContentState?) {
                selection.value = item
            }
        }
    }

    // The toast host state and the selection listener are visible to everything AppLockHost
    // composes, including the navigation content beneath it.
    CompositionLocalProvider(
        LocalToastHostState provides toastHostState,
        LocalSelectionListener provides selectionListener
    ) {
        // All derived state is passed down here. The toast trio is passed as well, so AppLockHost
        // shows the same messages the collectors above write.
        AppLockHost(
            modifier,
            authGateState,
            toastHostState,
            appLockVM,
            activity,
            fragmentActivity,
            scope,
            onLogout,
            appLockState,
            extendUnderNavigationBar,
            showBottomBar,
            selectedTab,
            navController,
            selection,
            promoState,
            savingsPromotionVM,
            toastMessage,
            toastKey,
            toastType
        )
    }
}
