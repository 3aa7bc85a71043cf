/*
 * Packs thirteen unrelated one-argument behaviours into a single function object, picked by caseId
 * at construction. Each case casts the call argument p1 and the stored target to the types it
 * expects, so a wrong pairing throws ClassCastException at call time. Side-effect cases return
 * Unit, predicate cases return Boolean, and the rest return the value they build. Cases range from
 * submitting the sell flow and comparing items to dialog window setup, navigation graph
 * registration and preference migration.
 */
package app.navigation.actions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.deposit.DepositOption
import app.items.ItemSnapshot
import app.navigation.effects.EntryDisposeResult
import app.news.navigation.NewsListDestination
import app.news.navigation.newsComposables
import app.alrarex.state.AlraRexState
import app.storage.PreferencesStore
import app.ui.components.MessageType
import app.ui.theme.NavigationBarColor
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import com.lordavo.app.navigation.routes.NewsRoute
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.ui.adapters.ConversationAdapter
import kotlin.text.h_2
import kotlinx.coroutines.launch

/**
 * Single-argument callback whose behaviour is selected by [caseId], applied to [target].
 */
class ScreenActionHandler(
    val caseId: Int,
    val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (caseId) {
            0 -> {
                val context = p1 as Context
                val viewModel = target as AlraRexViewModel
                // Case 0 does the same launch-and-submit as the sell routes, with the Context
                // arriving as the call argument.
                viewModel.viewModelScope.launch { viewModel.onSubmit(context) }
                Unit
            }

            1 -> {
                val previous = p1 as ItemSnapshot
                val current = target as ItemSnapshot
                // Two snapshots count as equal when both id and kind match; all other fields are
                // ignored. For example, same id with a different kind gives false.
                previous.id == current.id && previous.kind == current.kind
            }

            // Wrapped in run so the early exit can still yield the DisposableEffectResult that the
            // effect scope requires.
            2 -> run {
                val scope = p1 as DisposableEffectScope
                val view = target as View
                val dialog = view.parent as? DialogWindowProvider
                // If the view is not hosted in a dialog window, nothing is changed and a no-op
                // dispose is returned.
                val window = dialog?.window ?: return@run scope.onDispose { }
                val attributes = window.attributes
                // Records the original size and contrast flag so onDispose can put them back.
                val initialWidth = attributes.width
                val initialHeight = attributes.height
                // The contrast setting exists only from API 29. On older versions it is recorded
                // as false and never touched.
                val isNavigationBarContrastEnforced =
                    Build.VERSION.SDK_INT >= 29 && window.isNavigationBarContrastEnforced
                // Let the dialog window draw edge to edge over a transparent background.
                WindowCompat.setDecorFitsSystemWindows(window, false)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.navigationBarColor = NavigationBarColor.toArgb()
                if (Build.VERSION.SDK_INT >= 29) {
                    window.isNavigationBarContrastEnforced = false
                }
                val decorView = window.decorView
                val insetsController = WindowInsetsControllerCompat(window, decorView)
                insetsController.show(WindowInsetsCompat.Type.navigationBars())
                // False asks for light navigation bar icons, matching the dark bar color set
                // above.
                insetsController.isAppearanceLightNavigationBars = false
                // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
                window.setLayout(-1, -1)
                // On dispose, restores the recorded width and height and, from API 29, the
                // contrast flag.
                scope.onDispose {
                    if (Build.VERSION.SDK_INT >= 29) {
                        window.isNavigationBarContrastEnforced = isNavigationBarContrastEnforced
                    }
                    window.setLayout(initialWidth, initialHeight)
                }
            }

            // Ignores p1 and returns a copy of the target state with the three confirmation fields
            // cleared and every other field kept.
            3 -> {
                (target as AlraRexState.Content).copy(
                    confirmation = null,
                    confirmationMethods = null,
                    confirmationError = null,
                )
            }

            4 -> {
                val it = p1 as DepositOption
                // A null key matches no option. A key of 5 matches only the option whose id is 5.
                val ownerKey = target as Int?
                ownerKey != null && it.id == ownerKey
            }

            5 -> {
                val it = p1 as GraphicsLayerScope
                val toolbarState = target as State<*>
                // The same state value drives both axes, so the scaling stays uniform; 0.5 halves
                // width and height. The value must be a Number.
                it.scaleX = (toolbarState.value as Number).toFloat()
                it.scaleY = (toolbarState.value as Number).toFloat()
                Unit
            }

            6 -> {
                val navGraph = p1 as NavGraphBuilder
                val navController = target as NavController
                // Registers the news list destination first, then the remaining news destinations
                // for the same controller.
                navGraph.composable<NewsRoute.List> {
                    NewsListDestination(navController)(this, it)
                }
                navGraph.newsComposables(navController)
                Unit
            }

            7 -> {
                val message = p1 as String
                // An empty or whitespace-only message is replaced by the fallback text before it
                // is reported as an error.
                val resolvedMessage =
                    message.ifBlank {
                        "Failed to get verification token."
                    }
                val viewModel = target as VerifyKycViewModel
                viewModel.report(resolvedMessage, MessageType.ERROR)
                Unit
            }

            8 -> {
                val backStackEntry = target as NavBackStackEntry
                // Ignores p1 and wraps the target back stack entry in a dispose result.
                EntryDisposeResult(backStackEntry)
            }

            9 -> {
                val department = p1 as Channel.Department
                val fragment = target as PrechatFormFragment
                // Cases 9 and 10 hand the target and argument to a helper on the target's class
                // and return whatever it returns.
                PrechatFormFragment.c(fragment, department)
            }

            10 -> {
                val chat = p1 as SalesIQChat
                val conversationAdapter = target as ConversationAdapter
                ConversationAdapter.c(conversationAdapter, chat)
            }

            11 -> {
                val position = p1 as Int
                (target as h_2.b).f(position)
            }

            else -> {
                // Reached by any caseId outside 0 to 11, negatives included. Returns a one-element
                // list migrating the SharedPreferences file named by the store.
                val applicationContext = p1 as Context
                val sharedPreferencesName = (target as PreferencesStore).name
                listOf(SharedPreferencesMigration(applicationContext, sharedPreferencesName))
            }
        }
}
