package com.zoho.livechat.android.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.dpToPx
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.io.File
import com.zoho.livechat.android.provider.MobilistenInitProvider
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.R
import android.graphics.Bitmap
import android.content.Context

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

    /**
     * Loads the file or URL at url into imageView over backgroundColor; callback hears how the
     * load ended.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView?, url: String?, callback: RequestListener<Drawable>?, backgroundColor: Int? = null) {
        imageView ?: return
        backgroundColor?.let { imageView.setBackgroundColor(it) }
        loadImage(view = imageView, model = url, listener = callback)
    }

    /** Loads model (a file, URL or bitmap) into view; listener hears how the load ended. */
    @JvmStatic
    fun loadImage(view: ImageView?, model: Any?, listener: RequestListener<Drawable>?) {
        view ?: return
        runCatching { Glide.with(view).load(model).listener(listener).into(view) }.onFailure { LiveChatUtil.log(it) }
    }

    /**
     * The image as a Bitmap: a Bitmap is used as it is, anything else (a URL, a file, a resource
     * id) is loaded with Glide on the calling (background) thread.
     */
    @JvmStatic
    suspend fun getGlideImageAsBitmap(context: Context, image: Any): SalesIQResult<Bitmap> = withContext(Dispatchers.IO) {
        if (image is Bitmap) return@withContext SalesIQResult.success(image)
        runCatching { Glide.with(context).asBitmap().load(image).submit().get() }
            .fold({ SalesIQResult.success(it) }, { SalesIQResult.failure(it) })
    }

    private fun imageCacheFile(name: String): File = File(MobilistenInitProvider.application().cacheDir, "Mobilisten/images/$name")

    /** The operator's picture kept on the device, if there is one. */
    @JvmStatic
    fun getUserImageFromCache(userId: String): File? = imageCacheFile("user_$userId").takeIf { it.exists() && it.length() > 0 }

    /** The operator's picture, as far as the device has it. */
    @JvmStatic
    suspend fun getUserDp(userId: String): Any? = getUserImageFromCache(userId)

    /** The brand's logo kept on the device, if there is one. */
    @JvmStatic
    fun getBrandDpFromCache(): File? = imageCacheFile("brand_logo").takeIf { it.exists() && it.length() > 0 }

    /**
     * The brand's logo: the kept copy, else the one at the channel's URL, else the default
     * operator picture.
     */
    @JvmStatic
    suspend fun getBrandDp(): Any = getBrandDpFromCache()
        ?: CommonUtil.channel?.brandLogoUrlIfAllowed?.let { getGlideImageAsBitmap(MobilistenInitProvider.application(), it).data }
        ?: R.drawable.salesiq_operator_default_light
}
