/*
 * Registers the three screens of the savings flow on a NavGraphBuilder. invoke adds one
 * destination per route class, and each content lambda calls its screen with the shared
 * NavHostController, the destination's back stack entry and the composer. add takes the Compose
 * navigator from the builder's provider, so the builder must have that navigator.
 */
package savings.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
import com.lordavo.app.navigation.routes.SavingsFlowRoute;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

/**
 * Builds the body of navigation<GraphRoute.SavingsFlow>: the overview (SavingsReward, the start),
 * the application (SubmitApplication) and the congratulations (Congratulations). The three share
 * the SavingsViewModel of the flow's entry (SavingsFlowScreens.kt holds the three in source form).
 */
public final class SavingsFlowGraph implements Function1<NavGraphBuilder, Unit> {
   public final NavHostController navController;

   public SavingsFlowGraph(final NavHostController navController) {
      this.navController = navController;
   }

   @Override
   public final Unit invoke(final NavGraphBuilder builder) {
      // Copied into a local so the three lambdas capture the controller itself.
      final NavHostController nav = this.navController;
      this.add(builder, SavingsFlowRoute.SavingsReward.class, -960809503, (scope, entry, composer, changed) -> { SavingsFlowScreensKt.SavingsOverviewRoute(nav, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
      this.add(builder, SavingsFlowRoute.SubmitApplication.class, -960704031, (scope, entry, composer, changed) -> { SavingsFlowScreensKt.SavingsApplicationRoute(nav, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
      this.add(builder, SavingsFlowRoute.Congratulations.class, -960673503, (scope, entry, composer, changed) -> { SavingsFlowScreensKt.SavingsCongratulationsRoute(nav, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; });
      return Unit.INSTANCE;
   }

   /**
    * Routes are matched by Kotlin class with no custom argument types, and each screen's content
    * is wrapped in a tracked ComposableLambdaImpl under its own key.
    */
   private void add(final NavGraphBuilder builder, final Class<?> route, final int key, final Function4 content) {
      builder.destination(new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(route), MapsKt.emptyMap(), (Function4)new ComposableLambdaImpl(key, true, content)));
   }
}
