package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager

/**
 * Activity manager information; [activityManager] is null when it could not be obtained.
 */
class ActivityManagerInfoProvider(@JvmField val activityManager: ActivityManager?)
