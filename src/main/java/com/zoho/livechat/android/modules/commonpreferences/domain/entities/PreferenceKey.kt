/*
 * Names each setting stored through the common preferences repository, and every constant needs a
 * branch in getValue() giving its storage string. The mapping goes by constant, so reordering
 * these entries leaves storage keys unchanged.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.entities

/**
 * A stored setting of the library; its storage key is given by getValue().
 */
enum class PreferenceKey {
    DatabaseEncryptionPassPhrase,
    AppKey,
    AccessKey,
    ScreenName,
    AppId,
    Avuid,
    CVUID,
    AnonymousVisitorId,
    AndroidChannel,
    VisitorName,
    VisitorEmail,
    VisitorPhone,
    JwtAccessToken,
    JwtAccessTokenExpiryTime,
    JwtRefreshToken,
    JwtRefreshTokenExpiry,
    JwtVisitorUniqueId,
    AppChatStatus,
    AppChatStatusSyncTime,
    AppOnlinePreChatFormSyncTime,
    AppOfflinePreChatFormSyncTime,
    ConversationConsentAccepted,
    CallRecordingConsentAccepted,
    CallsOperatorNameVisibility,
    CallsOperatorImageVisibility,
    CallsQueuePosition,
    CallsPreChatForm,
    AppCallStatus,
    OngoingConversationContextRequestedMessages
}
