package main;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
import app.navigation.MainRouteContentKt;
import app.products.flow.ProductsScreen;
import com.lordavo.app.navigation.routes.MainRoute;
import app.deposit.flow.RouteRegistrar;
import app.selriro.nav.SelriRoGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.SelriRoRoute;
import com.lordavo.app.navigation.routes.TelvaRoRoute;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

/**
 * Builds the body of navigation<GraphRoute.Main> (kind 1), the graph every signed-in screen hangs
 * off: its start destination MainRoute.Home, the other tabs and the nested graphs of the flows,
 * each in a block of its own.
 */
public final class MainGraphContent implements Function1<NavGraphBuilder, Unit> {
   public final int kind;
   public final NavHostController navController;

   public MainGraphContent(final NavHostController navController, final int kind) {
      this.kind = kind;
      this.navController = navController;
   }

   /** Registers a composable destination for the route class with the content. */
   private static void destination(NavGraphBuilder builder, Class<?> route, Function4 content) {
      builder.destination(new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(route), MapsKt.emptyMap(), content));
   }

   @Override
   public final Unit invoke(final NavGraphBuilder builder) {
      switch(this.kind) {
      case 1: {
         NavHostController navController = this.navController;
         // issue 22: the tabs Home (the start), Products and Wallets, and what they open.
         destination(builder, MainRoute.Home.class, (Function4)MainRouteContentKt.mainRouteContent(navController));
         ProductsScreen products = new ProductsScreen(navController);
         destination(builder, MainRoute.Products.class, (Function4)new ComposableLambdaImpl(-1316426405, true, (Function4)(scope, entry, composer, changed) -> { products.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; }));
         // The wallets list comes with its screen; until then the tab shows the bar alone.
         destination(builder, MainRoute.Wallets.class, (Function4)new ComposableLambdaImpl(-1316426406, true, (Function4)(scope, entry, composer, changed) -> Unit.INSTANCE));
         // end of issue 22's block
         // Send crypto (issue 28): the SelriRo flow, built by SelriRoGraphBuilder kind 0.
         NavGraphBuilderKt.navigation(builder, SelriRoRoute.SelectCrypto.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.SelriRoFlow.class), (java.util.Map) MapsKt.emptyMap(), (java.util.List) CollectionsKt.emptyList(), null, null, null, null, null, new SelriRoGraphBuilder(this.navController, 0));
         // Receive crypto (issue 28): the TelvaRo flow, built by RouteRegistrar's default kind.
         NavGraphBuilderKt.navigation(builder, TelvaRoRoute.SelectCrypto.INSTANCE, Reflection.getOrCreateKotlinClass(GraphRoute.TelvaRoFlow.class), (java.util.Map) MapsKt.emptyMap(), (java.util.List) CollectionsKt.emptyList(), null, null, null, null, null, new RouteRegistrar(this.navController, 2));
         return Unit.INSTANCE;
      }
      default:
         return Unit.INSTANCE;
      }
   }
}
