/*
 * Seven data-free singleton statuses; because the class is sealed, a when over ResultStatus can
 * cover them all without an else.
 */
package com.zalmeza.android.fpjs_pro_internal

internal sealed class ResultStatus {
    object StatusBeta : ResultStatus()

    object StatusAlpha : ResultStatus()

    object StatusEpsilon : ResultStatus()

    object StatusZeta : ResultStatus()

    object StatusGamma : ResultStatus()

    object StatusEta : ResultStatus()

    object StatusDelta : ResultStatus()
}
