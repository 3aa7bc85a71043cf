package app.fisherman;

import com.ixrevan.fisherman.exception.FishermanDisabledException;

import continuation.Continuation;

import kotlin.Result;
import kotlin.ResultKt;

public final class DisabledFishermanClient implements FishermanClient {
	@Override
	public final Object fetch(String id, Continuation continuation) {
		Result.Companion companion = Result.Companion;
		// Always returns a failure result without suspending. Both the id and the continuation are
		// ignored.
		return Result.constructor_impl(ResultKt.createFailure(new FishermanDisabledException()));
	}
}
