package main;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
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
 * off. Its start destination MainRoute.Home is registered with empty content for now: the home
 * screen's content, app.navigation.MainRouteContentKt.mainRouteContent(navController), takes the
 * place of homeContent once its file compiles.
 */
public final class MainGraphContent implements Function1<NavGraphBuilder, Unit> {
   public final int kind;
   public final NavHostController navController;

   public MainGraphContent(final NavHostController navController, final int kind) {
      this.kind = kind;
      this.navController = navController;
   }

   @Override
   public final Unit invoke(final NavGraphBuilder builder) {
      switch(this.kind) {
      case 1: {
         Function4 homeContent = (scope, entry, composer, changed) -> Unit.INSTANCE;
         ComposeNavigatorDestinationBuilder destination = new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(MainRoute.Home.class), MapsKt.emptyMap(), (Function4)new ComposableLambdaImpl(-1316426404, true, homeContent));
         builder.destination(destination);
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
