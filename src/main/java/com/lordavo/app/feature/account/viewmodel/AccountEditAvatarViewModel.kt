package com.lordavo.app.feature.account.viewmodel

import app.account.flow.ConfirmRemoveAvatarJob
import app.account.flow.RefreshProfileRunner
import app.account.flow.UploadPickedAvatarJob
import app.account2.EditAvatarEvent
import app.account2.EditAvatarUiState
import android.net.Uri
import androidx.lifecycle.viewModelScope
import android.content.Context
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.core.viewmodel.UexViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.toast.ToastSink
import account.DeleteAvatarUseCase
import account.GetAvatarUseCase
import account.UploadAvatarUseCase

/**
 * Drives the "Change Photo" / "Remove Photo" screen. Its initial load runs in [RefreshProfileRunner].
 */
class AccountEditAvatarViewModel(
    internal val avatarRepository: Context,
    val uploadRepository: GetAvatarUseCase,
    val fileRepository: UploadAvatarUseCase,
    val imageRepository: DeleteAvatarUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<EditAvatarUiState>(
    toastSink = toastSink,
    initialState = EditAvatarUiState(),
) {
    internal val _events = UexViewModel.newEventFlow<EditAvatarEvent>()
    val events: SharedFlow<EditAvatarEvent> = _events.asSharedFlow()
    internal val uploader: Mutex = Mutex()

    init {
        // Runs once per instance and is cancelled with viewModelScope.
        viewModelScope.launch { RefreshProfileRunner(this@AccountEditAvatarViewModel).run() }
    }

    /** Shows the picked image at once and uploads it; see [UploadPickedAvatarJob]. */
    fun onLocalImagePicked(uri: Uri) {
        viewModelScope.launch { UploadPickedAvatarJob(this@AccountEditAvatarViewModel, uri).upload() }
    }

    /** Removes the profile picture once the user confirmed; see [ConfirmRemoveAvatarJob]. */
    fun confirmRemoveAvatar() {
        viewModelScope.launch { ConfirmRemoveAvatarJob(this@AccountEditAvatarViewModel).removeAvatar() }
    }

    /**
     * Replaces a "not found" style server error with a readable line for the given avatar [action];
     * any other [message] is returned unchanged.
     */
    fun avatarErrorMessage(message: String, action: String): String {
        // Lowercased so the checks ignore case. && binds tighter than ||, so the last check needs
        // both "route" and "found".
        val lower: String = message.lowercase()
        if (lower.contains("404") || lower.contains("not found")
            || lower.contains("could not be found")
            || lower.contains("route") && lower.contains("found")
        ) {
            // Only "removal" gets the fixed text. Another action is interpolated: "upload" gives
            // "Avatar upload is unavailable right now. Please try again later."
            return if (action == "removal") {
                "Avatar removal is not supported by the current server yet."
            } else {
                "Avatar $action is unavailable right now. Please try again later."
            }
        }
        return message
    }

    /**
     * Builds the upload file name from the picked document's display name (without its extension),
     * falling back to a time-stamped name, restricted to safe characters and 80 characters.
     */
    fun avatarFileName(uri: Uri): String {
        // A failing query, a null cursor or an empty row all give null, which leads to the
        // time-stamped name.
        val displayName: String? = runCatching {
            avatarRepository.contentResolver
                .query(uri, arrayOf("_display_name"), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.getString(0)?.trim()?.takeIf { it.isNotEmpty() }
                    } else {
                        null
                    }
                }
        }.getOrNull()
        // A name with no dot is kept whole; a name like ".jpg" leaves "" and falls back.
        val baseName: String = displayName
            ?.substringBeforeLast('.')
            ?.takeIf { it.isNotEmpty() }
            ?: "photo-${System.currentTimeMillis()}"
        // "My photo (1).png" becomes "My_photo__1_.jpg". The 80-character cap applies before
        // ".jpg" is added, and the extension is always ".jpg".
        return Regex("[^a-zA-Z0-9._-]").replace(baseName, "_").take(80) + ".jpg"
    }

}
