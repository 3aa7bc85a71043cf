package com.zalmeza.android.fpjs_pro_internal

import android.os.Environment
import android.os.StatFs

/**
 * Supplies a [StatFs] of the data partition.
 */
object StatFsLambda : () -> StatFs {
    override fun invoke(): StatFs = StatFs(Environment.getDataDirectory().path)
}
