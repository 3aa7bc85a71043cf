/*
 * Supplies DataModule.getGson as a no-argument function object, fetching the Gson again on every
 * invoke.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.google.gson.Gson
import com.zoho.livechat.android.modules.common.DataModule

internal object GsonLambda : () -> Gson {
    override operator fun invoke(): Gson {
        return DataModule.getGson()
    }
}
