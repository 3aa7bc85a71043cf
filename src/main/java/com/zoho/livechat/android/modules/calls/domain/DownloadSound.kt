package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.core.domain.entities.Channel
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Downloads the sound file for the given [url] entry to [soundFileAbsolutePath] and, on success,
 * records the downloaded file in [mediaUris].
 */
internal suspend fun downloadSound(
    url: Map.Entry<Channel.CDN.SoundType, String>,
    soundFileAbsolutePath: String,
    mediaUris: MutableMap<Channel.CDN.SoundType, String>,
    scope: CoroutineScope
) {
    val resultFile = ZSIQAVCallHelper.downloadFileUseCase(
        url.value,
        soundFileAbsolutePath
    )
    // On a failed download nothing is added to mediaUris and no error is raised here.
    if (resultFile.isSuccess) {
        DownloadSoundsIfNeededAndUpdate.addElseIf(File(soundFileAbsolutePath), mediaUris, url, soundFileAbsolutePath, scope)
    }
}
