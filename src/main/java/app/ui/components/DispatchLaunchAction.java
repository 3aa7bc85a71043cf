/*
 * When invoked, wraps contentState in a StateContent, turns that into a composable lambda and
 * registers it with the ContentSlotHost under entryId. Each call builds a fresh lambda and calls
 * addSlot again with the same id, so repeated calls hand the host a new lambda each time.
 */
package app.ui.components;

import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchLaunchAction implements Function0<Unit> {
    public final ContentSlotHost hostState;
    public final long entryId;
    public final State contentState;

    public DispatchLaunchAction(ContentSlotHost hostState, long entryId, State contentState) {
        this.hostState = hostState;
        this.entryId = entryId;
        this.contentState = contentState;
    }

    @Override
    public final Unit invoke() {
        StateContent content = new StateContent(contentState);
        ComposableLambdaImpl lambda = new ComposableLambdaImpl(323773874, true, content);
        hostState.addSlot(entryId, (kotlin.jvm.functions.Function2) lambda);
        return Unit.INSTANCE;
    }
}
