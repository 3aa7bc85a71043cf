/*
 * Avatar-edit outcomes: an upload success carrying a message, or removal.
 */
package app.account2

sealed interface EditAvatarEvent {
    data class UploadSuccess(val message: String) : EditAvatarEvent
    data object AvatarRemoved : EditAvatarEvent
}
