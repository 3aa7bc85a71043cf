package com.zoho.salesiqembed.ktx

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.zoho.livechat.android.utils.ResourceUtil

@ColorInt
fun Context.getColorAttribute(@AttrRes attribute: Int): Int = ResourceUtil.getColorAttribute(this, attribute)
