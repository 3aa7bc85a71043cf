package com.zoho.livechat.android.modules.messages.ui.fragments

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import com.zoho.livechat.android.utils.ManifestPermissionUtil
import com.zoho.salesiqembed.ktx.isNotNull
import androidx.core.content.ContextCompat

internal class ActivityResultAction(private val requestCode: Int, private val fragment: ChatFragment) {

    fun execute() {
        when(requestCode){
            301 ->{
                if (isNotNull(fragment.activity)) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    try {
                        fragment.activity?.startActivityForResult(
                            Intent.createChooser(intent, "Select a File to Upload"), 0
                        )
                    } catch (ex: ActivityNotFoundException) {
                        Toast.makeText(
                            fragment.activity, "Please install a File Manager.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            302 ->{
                if (isNotNull(fragment.activity)
                    && ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.takePhotoOrRecordVideo()
                } else {
                    if(!fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        ManifestPermissionUtil.addBlockPermission(Manifest.permission.CAMERA)
                    }
                }
            }
        }
    }
}
