package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.Process

/**
 * Runtime permission checks for the probes.
 */
internal object Permissions {
    object Checker {
        /**
         * Returns PackageManager.PERMISSION_GRANTED (0) when this process holds [permission], and
         * PERMISSION_DENIED (-1) otherwise.
         */
        @JvmStatic
        fun check(context: Context, permission: String): Int =
            context.checkPermission(permission, Process.myPid(), Process.myUid())
    }
}
