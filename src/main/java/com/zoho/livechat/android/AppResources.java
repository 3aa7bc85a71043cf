/*
 * Maps a fixed set of the library's attribute, drawable and string names to their R ids so that
 * code can refer to them through one class. Each nested class only holds int ids and cannot be
 * instantiated, so there is no state and no order of calls to keep.
 */
package com.zoho.livechat.android;

/**
 * The library's resources under the name its code uses for them: AppResources.string.x,
 * AppResources.attr.x and AppResources.drawable.x are the R ids of the same names.
 */
public final class AppResources {
    /**
     * Private so the holder is never instantiated from outside; it only groups the nested classes.
     */
    private AppResources() {
    }

    /**
     * These are attribute ids, not colors: each has to be resolved against the current theme, so
     * the color it gives depends on how that theme sets it.
     */
    public static final class attr {
        private attr() {
        }

        public static final int siq_chat_input_attachment_disabled_icon_color = R.attr.siq_chat_input_attachment_disabled_icon_color;
        public static final int siq_chat_input_attachment_iconcolor = R.attr.siq_chat_input_attachment_iconcolor;
        public static final int siq_chat_input_record_disabled_icon_color = R.attr.siq_chat_input_record_disabled_icon_color;
        public static final int siq_chat_input_recordiconcolor = R.attr.siq_chat_input_recordiconcolor;
        public static final int siq_chat_queue_banner_only_title_text_color = R.attr.siq_chat_queue_banner_only_title_text_color;
        public static final int siq_chat_queuebanner_title_textcolor = R.attr.siq_chat_queuebanner_title_textcolor;
        public static final int siq_chillie_red = R.attr.siq_chillie_red;
        public static final int siq_message_send_button_icon_color = R.attr.siq_message_send_button_icon_color;
    }

    /**
     * Each field reads its R id, so renaming or removing one of these resources fails the build
     * here rather than at a lookup.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int ic_microphone = R.drawable.ic_microphone;
        public static final int salesiq_vector_send = R.drawable.salesiq_vector_send;
    }

    /**
     * By their names, the delete-message ids form a dialog of title, message and two buttons, and
     * the call-recording consent ids form another.
     */
    public static final class string {
        private string() {
        }

        public static final int mobilisten_common_okay = R.string.mobilisten_common_okay;
        public static final int mobilisten_conversation_unavailable = R.string.mobilisten_conversation_unavailable;
        public static final int mobilisten_delete_local_message_alert_dialog_message = R.string.mobilisten_delete_local_message_alert_dialog_message;
        public static final int mobilisten_delete_message_alert_dialog_message = R.string.mobilisten_delete_message_alert_dialog_message;
        public static final int mobilisten_delete_message_alert_dialog_negative_button = R.string.mobilisten_delete_message_alert_dialog_negative_button;
        public static final int mobilisten_delete_message_alert_dialog_positive_button = R.string.mobilisten_delete_message_alert_dialog_positive_button;
        public static final int mobilisten_delete_message_alert_dialog_title = R.string.mobilisten_delete_message_alert_dialog_title;
        public static final int siq_call_recording_consent_accept = R.string.siq_call_recording_consent_accept;
        public static final int siq_call_recording_consent_decline = R.string.siq_call_recording_consent_decline;
        public static final int siq_call_recording_consent_message = R.string.siq_call_recording_consent_message;
        public static final int siq_call_recording_consent_title = R.string.siq_call_recording_consent_title;
    }
}
