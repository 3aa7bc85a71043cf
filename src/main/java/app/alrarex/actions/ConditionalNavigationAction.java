package app.alrarex.actions;

import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Navigation options for opening a news article (kind 2, the only kind its callers pass). The flag
 * sets launchSingleTop, so with it set an article already on top is not opened a second time.
 */
public final class ConditionalNavigationAction implements Function1<NavOptionsBuilder, Unit> {
    public final boolean singleTop;
    public final int kind;

    public ConditionalNavigationAction(boolean singleTop, int kind) {
        this.singleTop = singleTop;
        this.kind = kind;
    }

    @Override
    public Unit invoke(NavOptionsBuilder options) {
        options.setLaunchSingleTop(this.singleTop);
        return Unit.INSTANCE;
    }
}
