package app.fisherman;

import ef.CoroutineSingletons;
import ff.ContinuationImpl;

import kotlin.Result;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FishermanService this$0;

    public FetchContinuation(FishermanService service, ContinuationImpl continuation) {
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
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // A value returned without suspending is wrapped in a Result for the caller.
        return new Result(outcome);
    }
}
