package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

/** Display-related information source; holds the context it reads from. */
class DisplayInfo(@JvmField val context: Context) {
    companion object {
        @JvmStatic
        fun contextOf(info: DisplayInfo): Context = info.context
    }
}
