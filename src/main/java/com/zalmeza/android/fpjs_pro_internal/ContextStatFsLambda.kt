package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.StatFs

/**
 * Supplies a [StatFs] of the partition holding the files directory of [context].
 */
class ContextStatFsLambda(@JvmField val context: Context) : () -> StatFs {
    override fun invoke(): StatFs = StatFs(context.filesDir.path)
}
