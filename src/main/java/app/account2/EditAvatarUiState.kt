/*
 * Avatar screen state holding a remote URL, a local preview Uri, and two progress flags.
 */
package app.account2

import android.net.Uri
import app.toast.UiState

data class EditAvatarUiState(
    val profilePictureUrl: String? = null,
    val localPreviewUri: Uri? = null,
    val isLoadingProfile: Boolean = true,
    val isUploading: Boolean = false
) : UiState
