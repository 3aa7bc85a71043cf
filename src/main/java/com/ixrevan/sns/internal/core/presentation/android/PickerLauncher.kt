package com.ixrevan.sns.internal.core.presentation.android

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Opens the system picker for files of mimeTypeImages. Each launch carries a request id, which a
 * recreated screen restores so that the returning pick still reaches onCompleted.
 */
internal class PickerLauncher(
    private val registry: ActivityResultRegistry,
    private val logTag: String,
    private val mimeTypeImages: Array<String>,
    private val onCompleted: (String?, Uri?) -> Unit,
    private val documentType: String,
) : DefaultLifecycleObserver {
    private var launcher: ActivityResultLauncher<Array<String>>? = null
    private var requestId: String? = null

    override fun onCreate(owner: LifecycleOwner) {
        launcher = registry.register("$logTag:picker", owner, ActivityResultContracts.OpenDocument()) { uri ->
            val id = requestId
            requestId = null
            onCompleted(id, uri)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        launcher = null
    }

    fun restoreRequestId(id: String) {
        requestId = id
    }

    fun pendingRequestId(): String? = requestId

    /** False when the picker could not be opened. */
    fun launch(id: String): Boolean {
        val launcher = launcher ?: return false
        requestId = id
        return try {
            launcher.launch(mimeTypeImages)
            true
        } catch (e: Exception) {
            requestId = null
            false
        }
    }
}
