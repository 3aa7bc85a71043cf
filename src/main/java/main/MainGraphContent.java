package main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
import com.lordavo.app.navigation.routes.MainRoute;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;
import notifications2.NotificationsScreenKt;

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
         // Notifications inbox (issue 25, J14): also where a tapped push notification lands
         NavHostController notificationsNav = this.navController;
         Function4 notificationsContent = (scope, entry, composer, changed) -> { NotificationsScreenKt.NotificationsScreen(() -> { notificationsNav.popBackStack(); return Unit.INSTANCE; }, null, (Composer)composer, 0, 2); return Unit.INSTANCE; };
         builder.destination(new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(MainRoute.Notifications.class), MapsKt.emptyMap(), (Function4)new ComposableLambdaImpl(-1087413606, true, notificationsContent)));
         return Unit.INSTANCE;
      }
      default:
         return Unit.INSTANCE;
      }
   }
}
