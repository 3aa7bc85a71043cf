/*
 * Starts the given intent from the given activity; the body itself never suspends.
 */
package com.zoho.livechat.android.modules.core.ui.helpers

import android.app.Activity
import android.content.Intent

 suspend fun startChatActivity(activity: Activity, intent: Intent) = activity.startActivity(intent)
