/*
 * Sends group-chat operations to PEXLibrary.process. Each static method packs its arguments under
 * fixed keys into an ordered map and passes it, with an operation name, to send. send throws
 * PEXException for a null handler before anything goes out. Nothing is returned, and the class
 * holds no state.
 */
package com.zoho.messenger.api;

import com.zoho.messenger.api.constants.ChatInfoMessage;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXLibrary;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Group-chat operations over the realtime (PEX) channel. Each call sends one task and returns;
 * the outcome reaches the handler.
 */
class BaseChatAPI {

    /**
     * create sends the chosen constant's name as the "type" value, for example SERVICECHAT.
     */
    enum handlerType {
        CHAT,
        SERVICECHAT,
        COLLABORATION,
        CUSTOMCHAT,
        PRESENCE_CHAT
    }

    /**
     * The private constructor leaves the class usable only through its static methods.
     */
    private BaseChatAPI() {
    }

    private static void send(String operation, Map<String, Object> params, PEXEventHandler handler) throws PEXException {
        // A null handler stops here, so that operation never reaches PEXLibrary.
        if (handler == null) {
            throw new PEXException("A handler is required for " + operation);
        }
        PEXLibrary.process(operation, params, handler);
    }

    /**
     * Arguments are read as key, value pairs. An odd trailing key is dropped, so five arguments
     * give two entries. Null values are kept, a non-String key throws ClassCastException, and a
     * repeated key keeps its last value in its first position.
     */
    private static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    static void create(String orgId, handlerType type, String name, String description, boolean isPublic, boolean isPersistent, PEXEventHandler handler) throws PEXException {
        // name travels under "title"; the two flags are sent as Boolean values.
        send("create", params("orgid", orgId, "type", type.name(), "title", name, "description", description,
                "public", isPublic, "persistent", isPersistent), handler);
    }

    static void createGroup(String chatId, String serviceName, boolean isJoinRequestEnabled, PEXEventHandler handler) throws PEXException {
        send("creategroup", params("chid", chatId, "sname", serviceName, "joinrequest", isJoinRequestEnabled), handler);
    }

    static void addMember(String chatId, String memberId, Object properties, Hashtable memberProperties, PEXEventHandler handler) throws PEXException {
        send("addmember", params("chid", chatId, "member", memberId, "properties", properties, "memberprops", memberProperties), handler);
    }

    static void deleteMember(String chatId, String memberId, Object properties, Hashtable memberProperties, PEXEventHandler handler) throws PEXException {
        send("deletemember", params("chid", chatId, "member", memberId, "properties", properties, "memberprops", memberProperties), handler);
    }

    static void join(String chatId, String memberId, String description, PEXEventHandler handler) throws PEXException {
        send("join", params("chid", chatId, "member", memberId, "description", description), handler);
    }

    static void joinandAttach(String chatId, String memberId, String description, PEXEventHandler handler) throws PEXException {
        send("joinandattach", params("chid", chatId, "member", memberId, "description", description), handler);
    }

    static void quit(String chatId, String memberId, Hashtable memberProperties, PEXEventHandler handler) throws PEXException {
        send("quit", params("chid", chatId, "member", memberId, "memberprops", memberProperties), handler);
    }

    static void sendInfoMessage(String chatId, String description, Object properties, ChatInfoMessage info, PEXEventHandler handler) throws PEXException {
        // A null info is sent as a null "info" value rather than left out.
        send("infomessage", params("chid", chatId, "description", description, "properties", properties,
                "info", info == null ? null : info.name()), handler);
    }

    static void sendMessage(String chatId, String sender, String message, String messageId, String timeOrParent, PEXEventHandler handler) throws PEXException {
        // timeOrParent goes under the "time" key whatever it holds.
        send("message", params("chid", chatId, "sender", sender, "msg", message, "msgid", messageId, "time", timeOrParent), handler);
    }
}
