package com.zoho.livechat.android.modules.messages.ui.activities

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import java.io.File

/**
 * Shows an image of a chat full screen: the file at extra "file_path", titled "display_name".
 */
class MobilistenImageViewerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        setContentView(imageView)
        title = intent.getStringExtra("display_name") ?: intent.getStringExtra("file_name")
        intent.getStringExtra("file_path")?.let { Glide.with(this).load(File(it)).into(imageView) }
    }
}
