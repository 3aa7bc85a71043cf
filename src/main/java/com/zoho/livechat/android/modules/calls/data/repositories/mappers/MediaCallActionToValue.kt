/*
 * Converts each MediaAction into the fixed integer code that the calls data layer uses for it. The
 * mapping runs one way only, and no reverse lookup exists in this file.
 */
package com.zoho.livechat.android.modules.calls.data.repositories.mappers

import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction

internal fun MediaAction.toIntegerData(): Int {
    // This is a when expression with no else branch, so it compiles only while every MediaAction
    // member has a case, and adding a member forces a new code here. Codes must stay distinct,
    // because a duplicate would make two actions look the same to anything reading the integer.
    return when(this){
        MediaAction.AudioInitiate -> 101
        MediaAction.AudioAccept -> 102
        MediaAction.AudioOffer -> 103
        MediaAction.AudioAnswer -> 104
        MediaAction.AudioConnect -> 105
        MediaAction.AudioReject -> 106
        MediaAction.AudioCancel -> 107
        MediaAction.AudioEnd -> 108
        MediaAction.AudioMiss -> 109
        // The codes jump from 109 to 131, and later to 146, 161 and 171. No member fills these
        // gaps, so a new code cannot be assumed to follow on from its neighbour.
        MediaAction.AudioUIShown -> 131
        MediaAction.AudioUICleared -> 132
        MediaAction.AudioInvitationShown -> 133
        MediaAction.AudioInvitationCleared -> 134
        MediaAction.AudioOutgoingUIShown -> 135
        MediaAction.AudioOutgoingUICleared -> 136
        MediaAction.AudioIncomingSoundStart -> 146
        MediaAction.AudioOutgoingSoundStart -> 147
        MediaAction.AudioSoundStop -> 148
        MediaAction.AudioMicPermissionAllowed -> 149
        MediaAction.AudioMicPermissionBlocked -> 150
        MediaAction.AudioInputDeviceChanged -> 151
        MediaAction.AudioOutputDeviceChanged -> 152
        MediaAction.AudioMute -> 161
        MediaAction.AudioUnMute -> 162
        MediaAction.AudioVoice -> 163
        MediaAction.AudioStart -> 164
        MediaAction.AudioReconnectState -> 165
        MediaAction.AudioRenegotiationInitiate -> 171
        MediaAction.AudioRenegotiationAccept -> 172
        MediaAction.AudioRenegotiationCancel -> 173
        MediaAction.AudioRenegotiationReject -> 174
        MediaAction.AudioRenegotiationMiss -> 175
        MediaAction.AudioRenegotiationTrackAdded -> 176
        MediaAction.AudioRenegotiationTrackRemoved -> 177
    }
}
