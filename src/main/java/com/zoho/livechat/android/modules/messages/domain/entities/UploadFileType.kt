/*
 * Tells which kind of file an upload is, among three kinds.
 */
package com.zoho.livechat.android.modules.messages.domain.entities

enum class UploadFileType { Attachment, VoiceNote, AppLogs }
