package com.zoho.livechat.android.config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zoho.livechat.android.api.JoinProActiveChat;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.calls.data.remote.wms.CallsEventHandler;
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MobilistenUtil;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXLibrary;

/**
 * Chat session settings.
 */
public class LDChatConfig {

    private LDChatConfig() {
    }

    /**
     * The time messages and chats are stamped with, in milliseconds.
     */
    public static long getServerTime() {
        return System.currentTimeMillis();
    }

    private static volatile JoinProActiveChat joinProActive;

    /**
     * The join of a proactive chat the visitor asked for, until it is sent.
     */
    public static JoinProActiveChat getJoinProActive() {
        return joinProActive;
    }

    public static void setJoinProActive(JoinProActiveChat request) {
        joinProActive = request;
    }

    /**
     * Opens the visitor's realtime channel to the chat server, once: a message event asks the chat
     * window to read its conversation again, the other events are calls'.
     */
    public static void connectToWMS() {
        String channel = MobilistenUtil.getAgnosticVisitorId();
        if (channel == null) {
            return;
        }
        PEXLibrary.connect(channel, new PEXEventHandler() {
            @Override
            public void onSuccess(String event) {
                JsonObject message = JsonParser.parseString(event).getAsJsonObject().getAsJsonObject("message");
                if (message == null) {
                    CallsEventHandler.getInstance().onMessage(event);
                    return;
                }
                SalesIQChat chat = LiveChatUtil.getChatFromConvID(message.get("conversation_id").getAsString());
                if (chat != null) {
                    ConversationsHelper.INSTANCE.sendRefreshBroadCast(chat.getChid());
                }
            }

            @Override
            public void onFailure(PEXException exception) {
                LiveChatUtil.log(exception);
            }
        });
        // A join parked while the channel was not open starts now.
        JoinProActiveChat pending = joinProActive;
        if (pending != null && pending.getState() == Thread.State.NEW) {
            pending.start();
        }
    }
}
