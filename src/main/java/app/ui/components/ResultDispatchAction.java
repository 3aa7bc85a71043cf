/*
 * A DisposableEffect body. When the effect starts, it registers a composable built from
 * contentState with the ContentSlotHost under entryId, and it returns a ListenerDisposable bound
 * to the same host and id. The slot lasts as long as the effect, and each restart of the effect
 * adds a newly built lambda.
 */
package app.ui.components;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function1;

public final class ResultDispatchAction implements Function1<DisposableEffectScope, DisposableEffectResult> {
    public final ContentSlotHost hostState;
    public final long entryId;
    public final State contentState;

    public ResultDispatchAction(ContentSlotHost hostState, long entryId, State contentState) {
        this.hostState = hostState;
        this.entryId = entryId;
        this.contentState = contentState;
    }

    @Override
    public final DisposableEffectResult invoke(DisposableEffectScope scope) {
        StateContent content = new StateContent(contentState);
        ComposableLambdaImpl lambda = new ComposableLambdaImpl(-619281796, true, content);
        // The host and id are read into locals so that the same pair goes to both addSlot and the
        // disposable.
        ContentSlotHost hostState = this.hostState;
        long entryId = this.entryId;
        hostState.addSlot(entryId, (kotlin.jvm.functions.Function2) lambda);
        // Removes the entry again when the effect is disposed
        return new ListenerDisposable(hostState, entryId);
    }
}
