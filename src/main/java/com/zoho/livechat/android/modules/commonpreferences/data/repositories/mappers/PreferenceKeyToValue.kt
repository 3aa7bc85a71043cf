/*
 * Turns each PreferenceKey into the string under which the local data source stores it. The when
 * is an expression over an enum, so it must be exhaustive: adding a PreferenceKey without a branch
 * here fails to compile. Repository methods that pass a key through getValue() depend on this
 * mapping. Changing the string a constant holds would leave data stored under the old string
 * unreachable.
 */
package com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers

import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource.SharedPreferenceKeys
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey

/**
 * Every key shown maps to a distinct constant; if two keys mapped to one constant, they would read
 * and overwrite the same stored value.
 */
internal fun PreferenceKey.getValue(): String = when (this) {
    PreferenceKey.DatabaseEncryptionPassPhrase -> SharedPreferenceKeys.DatabaseEncryptionPassphrase
    PreferenceKey.AppKey -> SharedPreferenceKeys.AppKey
    // Branch order does not matter to a when; this key is declared last in the enum.
    PreferenceKey.OngoingConversationContextRequestedMessages -> SharedPreferenceKeys.OngoingConversationContextRequestedMessages
    PreferenceKey.AccessKey -> SharedPreferenceKeys.AccessKey
    PreferenceKey.ScreenName -> SharedPreferenceKeys.ScreenName
    PreferenceKey.AppId -> SharedPreferenceKeys.AppId
    PreferenceKey.Avuid -> SharedPreferenceKeys.Avuid
    PreferenceKey.CVUID -> SharedPreferenceKeys.CVUID
    PreferenceKey.AnonymousVisitorId -> SharedPreferenceKeys.AnonymousVisitorId
    PreferenceKey.AndroidChannel -> SharedPreferenceKeys.AndroidChannel
    PreferenceKey.VisitorName -> SharedPreferenceKeys.VisitorName
    PreferenceKey.VisitorEmail -> SharedPreferenceKeys.VisitorEmail
    PreferenceKey.VisitorPhone -> SharedPreferenceKeys.VisitorPhone
    PreferenceKey.JwtAccessToken -> SharedPreferenceKeys.JwtAccessToken
    PreferenceKey.JwtAccessTokenExpiryTime -> SharedPreferenceKeys.JwtAccessTokenExpiryTime
    PreferenceKey.JwtRefreshToken -> SharedPreferenceKeys.JwtRefreshToken
    PreferenceKey.JwtRefreshTokenExpiry -> SharedPreferenceKeys.JwtRefreshTokenExpiry
    PreferenceKey.JwtVisitorUniqueId -> SharedPreferenceKeys.JwtVisitorUniqueId
    PreferenceKey.AppChatStatus -> SharedPreferenceKeys.AppChatStatus
    PreferenceKey.AppChatStatusSyncTime -> SharedPreferenceKeys.AppChatStatusSyncTime
    PreferenceKey.AppOnlinePreChatFormSyncTime -> SharedPreferenceKeys.AppOnlinePreChatFormSyncTime
    PreferenceKey.AppOfflinePreChatFormSyncTime -> SharedPreferenceKeys.AppOfflinePreChatFormSyncTime
    PreferenceKey.ConversationConsentAccepted -> SharedPreferenceKeys.ConversationConsentAccepted
    PreferenceKey.CallRecordingConsentAccepted -> SharedPreferenceKeys.CallRecordingConsentAccepted
    PreferenceKey.CallsOperatorNameVisibility -> SharedPreferenceKeys.CallsOperatorNameVisibility
    PreferenceKey.CallsOperatorImageVisibility -> SharedPreferenceKeys.CallsOperatorImageVisibility
    PreferenceKey.CallsQueuePosition -> SharedPreferenceKeys.CallsQueuePosition
    PreferenceKey.CallsPreChatForm -> SharedPreferenceKeys.CallsPreChatForm
    PreferenceKey.AppCallStatus -> SharedPreferenceKeys.AppCallStatus
}
