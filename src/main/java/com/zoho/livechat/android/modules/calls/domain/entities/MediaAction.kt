package com.zoho.livechat.android.modules.calls.domain.entities

/**
 * What happened on the visitor's side of a call, as reported to the server's call statistics
 * (see toIntegerData for the codes).
 */
enum class MediaAction {
    AudioInitiate,
    AudioAccept,
    AudioOffer,
    AudioAnswer,
    AudioConnect,
    AudioReject,
    AudioCancel,
    AudioEnd,
    AudioMiss,
    AudioUIShown,
    AudioUICleared,
    AudioInvitationShown,
    AudioInvitationCleared,
    AudioOutgoingUIShown,
    AudioOutgoingUICleared,
    AudioIncomingSoundStart,
    AudioOutgoingSoundStart,
    AudioSoundStop,
    AudioMicPermissionAllowed,
    AudioMicPermissionBlocked,
    AudioInputDeviceChanged,
    AudioOutputDeviceChanged,
    AudioMute,
    AudioUnMute,
    AudioVoice,
    AudioStart,
    AudioReconnectState,
    AudioRenegotiationInitiate,
    AudioRenegotiationAccept,
    AudioRenegotiationCancel,
    AudioRenegotiationReject,
    AudioRenegotiationMiss,
    AudioRenegotiationTrackAdded,
    AudioRenegotiationTrackRemoved
}
