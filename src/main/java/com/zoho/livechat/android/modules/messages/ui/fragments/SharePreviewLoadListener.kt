/*
 * Glide listener for a share preview. On failure it clears the image and returns true, so the
 * target's own failure handling is not run. On success it returns false, so Glide sets the
 * drawable on the target as usual.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zoho.livechat.android.ui.customviews.ZoomableImageView

class SharePreviewLoadListener(private val previewImageView: ZoomableImageView) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        previewImageView.setImageDrawable(null)
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        return false
    }
}
