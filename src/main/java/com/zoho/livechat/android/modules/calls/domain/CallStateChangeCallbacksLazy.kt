/*
 * Supplies a factory lambda that creates a new, empty, mutable list of call-state listeners each
 * time it is invoked.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

internal val CallStateChangeCallbacksLazy = { mutableListOf<(CallState, CallAction) -> Unit>() }
