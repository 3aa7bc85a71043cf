/*
 * Dispatches an ApiResult to a success or a failure suspend callback, for use from coroutine code.
 */
package com.ixrevan.sns.internal.core.domain.base;

import com.ixrevan.sns.internal.features.data.model.common.ApiResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ResultHandlerKt {
    // Passes the result's value to the matching callback; a suspension marker is returned as is.
    public static final Object handleResult(ApiResult result, Function2 onFailure, Function2 onSuccess, kotlin.coroutines.Continuation continuation) {
        // Success is tested first; each branch casts to the matching subtype and passes its value,
        // and the callback's own return value is replaced by Unit.
        if (result.isSuccess()) {
            Object invoke = onSuccess.invoke(((ApiResult.Success) result).getValue(), continuation);
            if (invoke == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return invoke;
            }
            return Unit.INSTANCE;
        }
        if (result.isFailure()) {
            Object invoke = onFailure.invoke(((ApiResult.Failure) result).getValue(), continuation);
            if (invoke == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return invoke;
            }
            return Unit.INSTANCE;
        }
        // A result that is neither success nor failure runs no callback.
        return Unit.INSTANCE;
    }
}
