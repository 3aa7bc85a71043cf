package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.app.ActivityManager

/**
 * Supplies the system [ActivityManager] of [context]. A missing or mistyped service makes the cast throw.
 */
class ActivityManagerLambda(@JvmField val context: Context) : () -> ActivityManager {
    override fun invoke(): ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
}
