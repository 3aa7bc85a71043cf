/*
 * Static wrappers for presence group chats that forward each call's arguments unchanged to
 * BaseChatAPI and add nothing else. Only create sets a chat type, PRESENCE_CHAT, and it takes
 * persistence from the caller, as the custom-chat create does. Replies arrive at the given
 * PEXEventHandler, and a PEXException from BaseChatAPI passes through to the caller.
 */
package com.zoho.messenger.api;

import com.zoho.messenger.api.constants.ChatInfoMessage;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;

import java.util.Hashtable;

/**
 * This class gives you access to manage presence group chats.
 **/

public class  PresenceGroupAPI {


    /**
     * Creates the given chat
     * @param chatName
     * @param chatDescription
     * @param isPublic true for public chat group
     * @param handler      the PEXEventHandler that receives the events of the action.
     * @param isPersistent whether the chat is persisted
     */

    public static void create(String orgId,String chatName, String chatDescription,boolean isPublic,boolean isPersistent, PEXEventHandler handler) throws PEXException {
        // Apart from PRESENCE_CHAT, this is the same BaseChatAPI.create call that CustomChatAPI
        // makes. Both flags pass through untouched; for example, true and false request a public,
        // non-persistent chat.
        BaseChatAPI.create(orgId,BaseChatAPI.handlerType.PRESENCE_CHAT,chatName, chatDescription, isPublic,isPersistent, handler);
    }


    /**
     * Adds a member to an existing chat
     * @param resId        id of the user to be added
     * @param chatID       id of the chat
     * @param properties   properties of the member
     * @param handler      the PEXEventHandler that receives the events of the action.
     */

    public static void addMember(String chatID,String resId,Object properties,Hashtable memberProps,PEXEventHandler handler)throws PEXException{

        // No presence-specific step happens when adding a member; the call matches the other chat
        // APIs exactly.
        BaseChatAPI.addMember(chatID, resId, properties, memberProps,  handler);
    }

    /**
     * Delete a member from an existing chat
     * @param resId        id of the user to be deleted
     * @param chatID       id of the chat
     * @param properties   properties of the member
     * @param handler      the PEXEventHandler that receives the events of the action.
     */

    public static void deleteMember(String chatID,String resId,Object properties,Hashtable memberProps,PEXEventHandler handler)throws PEXException{

        // Removal uses the same five arguments as addMember, forwarded in order without checks.
        BaseChatAPI.deleteMember(chatID, resId, properties, memberProps,  handler);
    }

    /**
     * Join a chat
     * @param resId        id of the user joining
     * @param joinToken    token used to join the chat
     * @param chatID       id of the chat
     * @param handler      the PEXEventHandler that receives the events of the action.
     */
    public static void join(String chatID,String resId,String joinToken,PEXEventHandler handler)throws PEXException{

        // chatID, resId and joinToken go to BaseChatAPI.join as given, and no chat type
        // accompanies them.
        BaseChatAPI.join(chatID, resId, joinToken, handler);
    }

    /**
     * Quit a chat
     * @param resId        id of the user quitting
     * @param chatID       id of the chat
     * @param handler      the PEXEventHandler that receives the events of the action.
     */

    public static void quit(String chatID,String resId,Hashtable memberProps,PEXEventHandler handler)throws PEXException{

        // Leaving passes only chatID, resId and memberProps, plus the handler.
        BaseChatAPI.quit(chatID, resId,  memberProps, handler);
    }

    /**
     * Send a info message
     * @param type         the info message type
     * @param userID       id of the user
     * @param chatID       id of the chat
     * @param object       content of the info message
     * @param handler      the PEXEventHandler that receives the events of the action.
     */

    public static void sendInfoMessage(String userID, String chatID, Object object, ChatInfoMessage type, PEXEventHandler handler)throws PEXException{

        // object and type go to BaseChatAPI in that order, after userID and chatID.
        BaseChatAPI.sendInfoMessage(userID, chatID,  object,  type,  handler);
    }

    /**
     * Send a message to a chat
     * @param userID       id of the user
     * @param chatID       id of the chat
     * @param content      content of the message
     * @param handler      the PEXEventHandler that receives the events of the action.
     */

    public static void sendMessage(String userID, String chatID, String content, String msgID, String parentUID, PEXEventHandler handler)throws PEXException{

        // Uses the same send path as the other chat APIs; msgID and parentUID are passed through
        // as received.
        BaseChatAPI.sendMessage(userID, chatID,  content,  msgID, parentUID,  handler);
    }




}
