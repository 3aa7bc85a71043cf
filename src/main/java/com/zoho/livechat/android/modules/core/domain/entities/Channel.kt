/*
 * Describes the channel settings JSON using Gson field names. Every top-level field is nullable
 * with a default, so a payload that lacks a section still parses. The nested types mirror the JSON
 * sections: departments for chat and for calls, bots, chat and call settings, licence, recording
 * and sound URLs. The few computed members combine raw fields so callers do not repeat the null
 * handling.
 */
package com.zoho.livechat.android.modules.core.domain.entities

import com.google.gson.annotations.SerializedName
import com.zoho.livechat.android.modules.core.domain.enums.CommunicationMode

/**
 * The app's channel settings as the server hands them at initialisation, kept as JSON in the
 * preferences (key "android_channel").
 */
data class Channel(
    @SerializedName("departments") val departments: List<Department>? = null,
    @SerializedName("call_configurations") val callConfigurations: CallConfigurations? = null,
    @SerializedName("chat") val chat: Chat? = null,
    @SerializedName("bots") val bots: List<Bot>? = null,
    @SerializedName("app_name") val appName: String? = null,
    @SerializedName("call_departments") val callDepartments: List<Department>? = null,
    @SerializedName("license_info") val licenseInfo: LicenseInfo? = null,
    @SerializedName("portal_config") val portalConfig: PortalConfig? = null,
    @SerializedName("recording") val recording: Recording? = null,
    @SerializedName("brand_logo_url") val brandLogoUrl: String? = null,
    @SerializedName("show_brand_logo") val showBrandLogo: Boolean? = null,
    @SerializedName("cdn") val cdn: CDN? = null,
    /** How the brand asks its pre-chat questions; null when it asks none in the chat. */
    @SerializedName("form_type") val formType: com.zoho.livechat.android.modules.common.domain.entities.Form.Type? = null
) {
    /** Whether calls are recorded, and whether the visitor is asked first (opt-in). */
    fun isAudioCallRecordingEnabled(): Boolean = recording?.audioCall == true

    /**
     * The raw opt_in flag. It is null when the recording section or the flag is absent, which
     * callers must tell apart from false.
     */
    val audioCallRecordingOptIn: Boolean?
        get() = recording?.optIn

    /**
     * The logo is hidden only when show_brand_logo is explicitly false, so a missing flag still
     * shows it. For example, a URL with a null flag gives the URL, while a URL with the flag false
     * gives null.
     */
    val brandLogoUrlIfAllowed: String?
        get() = brandLogoUrl?.takeIf { showBrandLogo != false }

    /**
     * Whether the licence includes audio calls; a missing key leaves it null.
     */
    data class LicenseInfo(@SerializedName("audiocall") val audiocall: Boolean? = null)

    /** The portal's switches, as the strings "true" and "false". */
    data class PortalConfig(@SerializedName("audio_call") val audioCall: String? = null)

    /**
     * The "recording" section. audio_call backs isAudioCallRecordingEnabled, where null counts as
     * off, and opt_in backs audioCallRecordingOptIn.
     */
    data class Recording(
        @SerializedName("audio_call") val audioCall: Boolean? = null,
        @SerializedName("opt_in") val optIn: Boolean? = null,
        @SerializedName("call_consent_message") val callConsentMessage: String? = null
    )

    /** Where the brand's sounds are served from. */
    data class CDN(@SerializedName("sounds") val sounds: Map<SoundType, String>? = null) {
        /**
         * The sounds map's keys are matched against these annotation strings. Renaming a constant
         * keeps parsing working, but changing a string does not.
         */
        enum class SoundType {
            @SerializedName("ringtone") Ringtone,
            @SerializedName("ping") Ping,
            @SerializedName("buzz") Buzz,
            @SerializedName("on_hold") OnHold,
            @SerializedName("waiting") Waiting,
            @SerializedName("short_notification") ShortNotification
        }
    }

    data class Bot(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: String,
        @SerializedName("name") val name: String?
    )

    /**
     * Used for both departments and call_departments. isOnline and isEngaged are nullable, so a
     * filter for online departments must compare with true, as the pre-chat form does; id is what
     * is sent as department_id.
     */
    data class Department(
        @SerializedName("display_name") val displayName: String,
        @SerializedName("engaged") val isEngaged: Boolean?,
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("online") val isOnline: Boolean?,
        @SerializedName("operators") val operators: List<String>,
        @SerializedName("queue_size") val queueSize: Long?,
        @SerializedName("current_queue_size") val currentQueueSize: Long?,
        @SerializedName("communication_mode") val communicationMode: CommunicationMode?
    )

    /**
     * The call-side settings: waiting time, offline response, app name and the call screen's
     * texts.
     */
    data class CallConfigurations(
        @SerializedName("sdk_waiting_time") val sdkWaitingTime: Long? = null,
        @SerializedName("offline_response") val offlineResponse: String? = null,
        @SerializedName("app_name") val appName: String? = null,
        @SerializedName("messages") val messages: Messages? = null
    ) {
        /** Texts of the call screen; waiting is shown while the call rings. */
        data class Messages(@SerializedName("waiting") val waiting: String? = null)
    }

    /**
     * Every switch here is a nullable Boolean, so a missing key is neither true nor false and each
     * reader chooses its own default.
     */
    data class Chat(
        @SerializedName("waiting_time") val waitingTime: Long? = null,
        @SerializedName("offline_response") val offlineResponse: String? = null,
        @SerializedName("waiting_message") val waitingMessage: String? = null,
        @SerializedName("allow_multiple_chats") val allowMultipleChats: Boolean? = null,
        @SerializedName("file_sharing_as_first_message") val allowFileSharingAsFirstMessage: Boolean? = null,
        @SerializedName("show_offline_message") val showOfflineMessage: Boolean? = null,
        @SerializedName("enabled") val isEnabled: Boolean? = null,
        @SerializedName("reopen") val isReopenEnabled: Boolean? = null,
        @SerializedName("email_transcript") val isEmailTranscriptEnabled: Boolean? = null,
        @SerializedName("file_sharing") val isFileSharingEnabled: Boolean? = null,
        @SerializedName("voice_message") val isVoiceMessageEnabled: Boolean? = null,
        @SerializedName("screenshot") val isScreenshotEnabled: Boolean? = null,
        @SerializedName("feedback") val isFeedbackEnabled: Boolean? = null,
        @SerializedName("show_visitor_name") val showVisitorName: Boolean? = null,
        @SerializedName("show_operator_image") val showOperatorImage: Boolean? = null,
        @SerializedName("show_branding") val showBranding: Boolean? = null,
        @SerializedName("credit_card_mask") val isCreditCardMaskEnabled: Boolean? = null,
        @SerializedName("consent") val consent: Consent? = null,
        @SerializedName("operators_online_title") val onlineTitle: String? = null,
        @SerializedName("operators_offline_title") val offlineTitle: String? = null,
        /** Parts of the chat window the brand turns on or off, by name; a part not named is on. */
        @SerializedName("components") val components: Map<String, Boolean>? = null
    ) {
        /**
         * The GDPR chat consent: mode 0 none, 1 asked before the first message, 2 told only.
         */
        data class Consent(
            @SerializedName("mode") val mode: Int? = null,
            @SerializedName("content") val content: String? = null,
            @SerializedName("positive_button") val positiveButton: String? = null,
            @SerializedName("negative_button") val negativeButton: String? = null,
            @SerializedName("policy_url") val policyUrl: String? = null
        )
    }
}
