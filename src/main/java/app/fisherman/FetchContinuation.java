package app.fisherman;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of RealFishermanClient.fetchData: resumes the fetch from its saved label.
 */
public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RealFishermanClient this$0;

    public FetchContinuation(RealFishermanClient service, Continuation<Object> continuation) {
        super(continuation);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call, so fetchData continues from its saved
        // label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.fetchData(null, this);
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        // A value returned without suspending is the fetch's Result, handed on to the caller as
        // it came (Java cannot box a kotlin.Result itself).
        return outcome;
    }
}
