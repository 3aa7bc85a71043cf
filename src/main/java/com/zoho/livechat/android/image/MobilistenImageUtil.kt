package com.zoho.livechat.android.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.dpToPx

object MobilistenImageUtil {

    /**
     * Loads the image at url into imageView with corners rounded by cornerRadiusDp.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView?, url: String?, cornerRadiusDp: Float) {
        imageView ?: return
        runCatching {
            Glide.with(imageView).load(url).transform(RoundedCorners(cornerRadiusDp.dpToPx().coerceAtLeast(1))).into(imageView)
        }.onFailure { LiveChatUtil.log(it) }
    }
}
