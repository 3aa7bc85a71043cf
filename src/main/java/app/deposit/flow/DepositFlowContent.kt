/*
 * Provides the composable body for two navigation destinations, chosen by index. Index 0 shows the
 * deposit checkout web panel, and any other value shows the account avatar editing screen. For
 * index 0, DepositViewModel is scoped to the back stack entry of the enclosing DepositFlow graph,
 * so destinations inside that graph share one instance. The CheckoutWeb route is decoded from the
 * entry's arguments. Each callback handed to a screen is remembered in the slot table and rebuilt
 * only when the view model or nav controller instance changes, so recomposition passes the same
 * lambdas.
 */
package app.deposit.flow

import account.ui.accountEditAvatarScreen
import android.os.Bundle
import androidx.lifecycle.f_2
import app.ui.components.ActionRunnable
import app.ui.components.DeferredAction2
import app.buycrypto.screen.ResultMapper
import app.navigation.actions.GroupHelpers
import app.navigation.actions.NavigationAction2
import app.navigation.actions.NavigationActions
import auth.TokenState
import com.lordavo.app.feature.account.viewmodel.AccountEditAvatarViewModel
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import com.lordavo.app.navigation.routes.DepositRoute
import com.lordavo.app.navigation.routes.GraphRoute
import extras.Extras
import factories.FactoryProvider
import functions.Lambda4
import helpers.SharedHelpers
import navigation.BackStackEntry
import navigation.DestinationArgument
import navigation.DestinationLookup
import lambdas.NavController
import routing.RouteDecoder
import routing.RouteIds
import runtime.ComposeContext
import support.SupportHelpers
import app.deposit.review.ComposeItems
import viewmodels.StoreOwners
import viewmodels.ViewModels

class DepositFlowContent(
    val navController: NavController,
    val index: Int,
) : Lambda4 {
    override fun invoke(
        scope: Any?,
        rawEntry: Any?,
        rawComposer: Any?,
        changed: Any?,
    ): Any? {
        // index is fixed at construction. Only 0 selects the deposit branch; every other value
        // falls to the avatar branch.
        if (index == 0) {
            val entry = rawEntry as BackStackEntry
            val composer = rawComposer as ComposeContext
            val entryChanged = GroupHelpers.startGroupChanged(changed as Number, composer, 277588587, entry)
            var remembered = composer.rememberedValue()
            val empty = ComposeContext.Slots.EMPTY
            // The parent entry lookup is cached in the slot table. It runs again only on first
            // composition or when entry changes, so recompositions skip the back stack scan.
            if (entryChanged || remembered === empty) {
                val parentRouteId = RouteIds.idOf(GraphRoute.DepositFlow.serializer())
                // The graph must declare the DepositFlow route. Otherwise composition fails with
                // IllegalArgumentException.
                if (DestinationLookup.find(navController.graph(), parentRouteId, true, null) == null) {
                    val message = SharedHelpers.buildRouteMessage(
                        GraphRoute.DepositFlow::class.java,
                        StringBuilder("Destination with route "),
                        " cannot be found in navigation graph ",
                        navController,
                    )
                    throw IllegalArgumentException(message)
                }
                val backStack = navController.backStackState.entries.value as List<*>
                // lastOrNull picks the most recent entry for the flow graph. If the graph sits on
                // the stack twice, the newer entry owns the view model. With none present, the
                // exception below is thrown.
                remembered = backStack.lastOrNull { backStackEntry ->
                    (backStackEntry as BackStackEntry).destination.id == parentRouteId
                } as BackStackEntry?
                    ?: throw IllegalArgumentException(
                        SupportHelpers.buildBackStackMessage(
                            GraphRoute.DepositFlow::class.java,
                            StringBuilder("No destination with route "),
                            " is on the NavController's back stack. The current destination is ",
                            navController,
                        ),
                    )
                composer.updateRememberedValue(remembered)
            }
            val viewModelStoreOwner = remembered as BackStackEntry?
            val factory = SupportHelpers.startViewModelGroups(composer, 1890788296, viewModelStoreOwner, composer, 1729797275)
            // A null owner falls back to empty creation extras.
            val extras =
                if (viewModelStoreOwner != null) viewModelStoreOwner.getDefaultViewModelCreationExtras()
                else Extras.Empty.INSTANCE
            val created = ViewModels.get(DepositViewModel::class.java, viewModelStoreOwner, null, factory, extras, composer)
            // These two calls close the two replaceable group keys passed to startViewModelGroups,
            // the same pair the other branch opens explicitly.
            composer.endReplaceable()
            composer.endReplaceable()
            val viewModel = created as DepositViewModel
            // A missing bundle becomes an empty one, so decode always receives a non-null Bundle.
            val arguments = entry.arguments() ?: Bundle()
            val deepLinkArguments = H_2.i(entry.destination.argumentMap) as Map<*, *>
            // typeMap maps each declared argument name to its DestinationArgument type.
            // RouteDecoder.decode takes it together with the bundle.
            val typeMap = LinkedHashMap<Any?, Any?>(G_2.a(deepLinkArguments.size))
            for (argument in deepLinkArguments.entries) {
                typeMap[argument.key] = (argument.value as DestinationArgument).type
            }

            val route = RouteDecoder.decode(
                DepositRoute.CheckoutWeb.serializer(),
                arguments,
                typeMap,
            ) as DepositRoute.CheckoutWeb
            DepositFlowScreens.ObserveNavigation(navController, viewModel, composer, 0)
            val url = route.url
            // When TokenState reports a token this is "Bearer " plus the token, so a token abc
            // gives "Bearer abc". With no token it stays null.
            val authHeader = TokenState.accessToken(viewModel.authState)?.let { "Bearer $it" }

            composer.startGroup(277606199)
            // Non-short-circuit or runs both changedInstance checks on every pass, so the composer
            // records both inputs each time.
            val backChanged = composer.changedInstance(viewModel) or composer.changedInstance(navController)
            var backAction = composer.rememberedValue()
            if (backChanged || backAction === empty) {
                backAction = ActionRunnable(1, viewModel, navController)
                composer.updateRememberedValue(backAction)
            }
            val onNavigateBack = backAction as () -> Any?
            composer.endGroup()

            composer.startGroup(277611081)
            // This callback captures only the view model, so it is the only key checked.
            val completedChanged = composer.changedInstance(viewModel)
            var completedAction = composer.rememberedValue()
            if (completedChanged || completedAction === empty) {
                completedAction = DeferredAction2(2, viewModel)
                composer.updateRememberedValue(completedAction)
            }
            val onDepositCompleted = completedAction as () -> Any?
            composer.endGroup()

            composer.startGroup(277614536)
            val errorChanged = composer.changedInstance(viewModel) or composer.changedInstance(navController)
            var errorAction = composer.rememberedValue()
            if (errorChanged || errorAction === empty) {
                errorAction = ResultMapper(2, viewModel, navController)
                composer.updateRememberedValue(errorAction)
            }
            val onNavigateToErrorScreen = errorAction as (Any?) -> Any?
            composer.endGroup()

            ComposeItems.RenderPanel(
                url,
                authHeader,
                onNavigateBack,
                onDepositCompleted,
                onNavigateToErrorScreen,
                null,
                composer,
                0,
            )
            return Unit
        } else {
            // The avatar branch gets its store owner from StoreOwners.current. It throws
            // IllegalStateException when none is provided.
            val composer = rawComposer as ComposeContext
            composer.startReplaceable(1890788296)
            val owner = StoreOwners.current(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = FactoryProvider.create(owner, composer)
            composer.startReplaceable(1729797275)
            // Only owners that are f_2 contribute their default creation extras; any other owner
            // gets empty extras.
            val extras =
                if (owner is f_2) owner.getDefaultViewModelCreationExtras()
                else Extras.Empty.INSTANCE
            val created = ViewModels.get(AccountEditAvatarViewModel::class.java, owner, null, factory, extras, composer)
            composer.endReplaceable()
            composer.endReplaceable()
            val viewModel = created as AccountEditAvatarViewModel

            composer.startGroup(729918037)
            // navController is the only key for both avatar callbacks, so they are rebuilt only
            // when the controller instance changes.
            val backChanged = composer.changedInstance(navController)
            var backAction = composer.rememberedValue()
            val empty = ComposeContext.Slots.EMPTY
            if (backChanged || backAction === empty) {
                backAction = NavigationActions(navController, 10)
                composer.updateRememberedValue(backAction)
            }
            val onNavigateBack = backAction as () -> Any?
            val selectionChanged = SharedHelpers.nextGroupChanged(composer, 729922560, navController)
            var selectionAction = composer.rememberedValue()
            if (selectionChanged || selectionAction === empty) {
                selectionAction = NavigationAction2(navController, 8)
                composer.updateRememberedValue(selectionAction)
            }
            val navigateToAvatarSelection = selectionAction as () -> Any?
            composer.endGroup()
            accountEditAvatarScreen(viewModel, onNavigateBack, navigateToAvatarSelection, composer, 0)
            return Unit
        }
    }
}
