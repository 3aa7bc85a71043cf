package app.ui.components;

import kotlin.jvm.functions.Function1;

/**
 * Effect body that sets the content for entryId in hostState; the disposable gets the same host
 * and id, so disposal acts on this entry only.
 */
public final class ResultDispatchAction implements Function1 {
    public final OverlayHostState hostState;
    public final long entryId;
    public final t0.k0_2 contentState;

    public ResultDispatchAction(OverlayHostState hostState, long entryId, t0.k0_2 contentState) {
        this.hostState = hostState;
        this.entryId = entryId;
        this.contentState = contentState;
    }

    @Override
    public final Object invoke(Object scope) {
        OverlayContentLambda content = new OverlayContentLambda(contentState);
        B0.a_2 lambda = new B0.a_2(true, -619281796, content);
        OverlayHostState hostState = this.hostState;
        long entryId = this.entryId;
        hostState.setContent(entryId, lambda);
        // Removes the entry again when the effect is disposed
        return new OverlayEntryDisposable(hostState, entryId);
    }
}
