/*
 * Dispatches one of thirteen actions from a single callable object: invoke switches on kind and
 * casts target and argument to the types that branch expects, and nothing checks the pairing
 * beforehand. Most branches perform UI or navigation side effects and return Unit. Kind 3 returns
 * a SerialDescriptor and kind 4 returns a name-to-index map. Every branch that takes a
 * MutableState<Boolean> sets it to false alongside its main action. The suppressed visibility
 * checks let kind 3 reach members of kotlinx.serialization's internal package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.components

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import app.exchange.state.ExchangeState
import app.feature.withdrawcash.AlraRexNextStep
import app.navigation.chatNavOptions
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestListViewModel
import com.lordavo.app.feature.telvaro.viewmodel.TelvaRoViewModel
import com.lordavo.app.feature.wallets.viewmodel.WalletsViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.TicketRoute
import com.lordavo.app.navigation.routes.WithdrawCashRoute
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import wallet.detail.continuations.WalletsLoadCoroutine

internal class ActionRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Forwards the picker item's value to an (Int?) -> Unit callback.
        0 -> (target as (Int?) -> Unit)((argument as PickerOption.Item).value)

        1 -> {
            // The loading flag is cleared before navigateUp, so the view model's state no longer
            // shows loading once the screen is left.
            val viewModel = target as DepositViewModel
            viewModel.mutableState.update {
                it.copy(isLoading = false)
            }
            (argument as NavHostController).navigateUp()
            Unit
        }

        2 -> {
            val chatRoute = TicketRoute.Chat((argument as TicketRoute.Detail).ticketId)

            // The RESUMED check ignores a call made while the current entry is not resumed, for
            // example while a transition is still running.
            with(target as NavHostController) {
                // Opens the ticket chat only when it is not already the current destination
                if (currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
                    if (currentBackStackEntry?.destination?.hasRoute(TicketRoute.Chat::class) != true) {
                        navigate(chatRoute, chatNavOptions)
                    }
                }
            }
            Unit
        }

        3 -> {
            // With no overridden descriptor, a descriptor is built from argument as the serial
            // name, with one non-optional element per constant; an enum with RED and GREEN yields
            // element 0 named RED and element 1 named GREEN.
            val source = target as EnumSerializer<*>

            // Descriptor built from the enum constants unless one was supplied
            source.overriddenDescriptor ?: EnumDescriptor(argument as String, source.values.size).also { descriptor ->
                for (property in source.values) {
                    descriptor.addElement(property.name, false)
                }
            }
        }

        4 -> {
            // LinkedHashMap keeps names in the order the elements and their annotations are
            // visited.
            val result = LinkedHashMap<String, Int>()
            val json = argument as Json
            val descriptor = target as SerialDescriptor
            Pf.u_2.c(json, descriptor)

            // Maps every alternative @JsonNames name to its element index
            for (index in 0 until descriptor.elementsCount) {
                // An element without a JsonNames annotation gets null here and is skipped;
                // singleOrNull also gives null if more than one is present.
                val annotation = descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().singleOrNull()

                annotation?.names?.forEach { id ->
                    val elementName = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                    // A name claimed twice throws. If element 0 lists "a" and "b" and element 2
                    // lists "b", visiting element 2 finds "b" already mapped to 0. A name repeated
                    // within one element's own list also throws, because its first occurrence is
                    // already in the map.
                    if (result.containsKey(id)) {
                        throw Pf.s_2(
                            "The suggested name '$id' for $elementName ${descriptor.getElementName(index)} " +
                                "is already one of the names for $elementName " +
                                "${descriptor.getElementName(result.getValue(id))} in $descriptor"
                        )
                    }
                    result[id] = index
                }
            }

            // With no alternative names at all, emptyMap() is returned instead of the empty
            // LinkedHashMap.
            if (result.isEmpty()) emptyMap<String, Int>() else result
        }

        5 -> {
            // Any state other than Content, or a missing or blank currency code, leaves assetId
            // null and skips the hand-off, but navigation still happens.
            val exchangeState = (argument as MutableState<ExchangeState?>).value as? ExchangeState.Content
            val assetId = exchangeState?.currency?.code?.takeIf { it.isNotBlank() }

            val navController = target as NavHostController

            if (assetId != null && assetId.isNotBlank()) {
                // The code is written to the entry that is current before navigating, which is the
                // entry DepositFlow is pushed on top of.
                val handle = navController.currentBackStackEntry?.savedStateHandle
                handle?.set("wallet_context_currency_code", assetId)
            }
            navController.navigate(GraphRoute.DepositFlow)
        }

        6 -> {
            (argument as MutableState<Boolean>).value = false
            (target as ManagedActivityResultLauncher<String, *>).launch("*/*")
        }

        7 -> {
            (argument as MutableState<Boolean>).value = false
            with(target as WalletsViewModel) {
                // The coroutine body is a WalletsLoadCoroutine built with this view model and
                // null; it runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModelScope.launch(block = WalletsLoadCoroutine(this, null))
            }
            Unit
        }

        8 -> {
            // A null next step does nothing; each of the two named steps pushes its own withdraw
            // verification route.
            when (target as AlraRexNextStep?) {
                AlraRexNextStep.EMAIL_VERIFICATION ->
                    (argument as NavHostController).navigate(WithdrawCashRoute.WithdrawEmailVerification)
                AlraRexNextStep.TWO_FACTOR ->
                    (argument as NavHostController).navigate(WithdrawCashRoute.WithdrawTwoFactor)
                null -> {}
            }
            Unit
        }

        // The callback receives the text held by the state at the moment of invocation.
        9 -> (target as (String) -> Unit)((argument as MutableState<String>).value)

        10 -> {
            (target as PaymentRequestListViewModel).setFilter(null)
            (argument as MutableState<Boolean>).value = false
            Unit
        }

        11 -> {
            (target as TelvaRoViewModel).clearState()
            (argument as NavHostController).navigateUp()
            Unit
        }

        else -> (target as (Context) -> Unit)(argument as Context)
    }
}
