package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets a refresh lambda as the content of entryId on every call; unlike ResultDispatchAction, it
 * returns no disposable.
 */
public final class DispatchLaunchAction implements Function0 {
    public final OverlayHostState hostState;
    public final long entryId;
    public final t0.k0_2 contentState;

    public DispatchLaunchAction(OverlayHostState hostState, long entryId, t0.k0_2 contentState) {
        this.hostState = hostState;
        this.entryId = entryId;
        this.contentState = contentState;
    }

    @Override
    public final Object invoke() {
        OverlayRefreshLambda content = new OverlayRefreshLambda(contentState);
        B0.a_2 lambda = new B0.a_2(true, 323773874, content);
        hostState.setContent(entryId, lambda);
        return Unit.INSTANCE;
    }
}
