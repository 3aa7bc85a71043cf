package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.core.domain.entities.Channel
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * The per-file step of ZSIQAVCallHelper.downloadSoundsIfNeededAndUpdate.
 */
internal object DownloadSoundsIfNeededAndUpdate {
    // Uses the cached file when it is there, else runs the given fallback
    suspend fun addElseIf(
        file: File,
        map: MutableMap<Channel.CDN.SoundType, String>,
        entry: Map.Entry<Channel.CDN.SoundType, String>,
        filePath: String,
        scope: CoroutineScope,
        orElse: (suspend CoroutineScope.() -> Unit)? = null
    ): Any? = if (file.exists() && file.length() > 0L) {
        // A zero-length file counts as missing and is downloaded again.
        map.put(entry.key, filePath)
    } else {
        orElse?.invoke(scope)
    }
}
