package com.zoho.livechat.android

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide

/**
 * Shows the image of a bot's card full screen: extra "IMAGEURI", titled "IMAGEDNAME".
 */
class ViewBotCardImageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        setContentView(imageView)
        title = intent.getStringExtra("IMAGEDNAME")
        intent.getStringExtra("IMAGEURI")?.let { Glide.with(this).load(it).into(imageView) }
    }
}
