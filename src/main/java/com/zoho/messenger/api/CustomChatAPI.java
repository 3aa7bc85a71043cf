/*
 * Static wrappers for custom chats that forward every argument unchanged to BaseChatAPI. The
 * create call fixes the chat type to CUSTOMCHAT and, unlike the collaboration variant, lets the
 * caller decide persistence. Outcomes reach the supplied PEXEventHandler, and a PEXException
 * thrown by BaseChatAPI propagates to the caller.
 */
package com.zoho.messenger.api;

import com.zoho.messenger.api.constants.ChatInfoMessage;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;

import java.util.Hashtable;

/**
 * This class gives you access to manage custom chats.
 **/

public class  CustomChatAPI {


    /**
     * Creates the given chat
     * @param chatName
     * @param chatDescription
     * @param isPublic true for public chat group
     * @param handler      the PEXEventHandler that receives the events of the action.
     * @param isPersistent whether the chat is persisted
     */

    public static void create(String orgId,String chatName, String chatDescription,boolean isPublic,boolean isPersistent, PEXEventHandler handler) throws PEXException {
        // isPersistent goes through as given, so this create differs from CollaborationAPI.create
        // in both the chat type and the persistence flag. isPublic and isPersistent are adjacent
        // booleans, so swapping them by mistake still compiles.
        BaseChatAPI.create(orgId,BaseChatAPI.handlerType.CUSTOMCHAT,chatName, chatDescription, isPublic,isPersistent, handler);
    }


    /**
     * Adds a member to an existing chat
     * @param resId        id of the user to be added
     * @param chatID       id of the chat
     * @param properties   properties of the member
     * @param handler      the PEXEventHandler that receives the events of the action.
     */

    public static void addMember(String chatID,String resId,Object properties,Hashtable memberProps,PEXEventHandler handler)throws PEXException{

        // Nothing in this call marks the chat as a custom chat beyond the chatID; it is the same
        // BaseChatAPI.addMember call the other chat APIs make.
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

        // Arguments reach BaseChatAPI.deleteMember in the order received, with no null or empty
        // checks.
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

        // joinToken is forwarded as given; this method neither validates nor stores it.
        BaseChatAPI.join(chatID, resId, joinToken, handler);
    }

    /**
     * Quit a chat
     * @param resId        id of the user quitting
     * @param chatID       id of the chat
     * @param handler      the PEXEventHandler that receives the events of the action.
     */

    public static void quit(String chatID,String resId,Hashtable memberProps,PEXEventHandler handler)throws PEXException{

        // memberProps goes along with the quit, and there is no properties argument as there is in
        // deleteMember.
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

        // type comes last before the handler, even though its parameter note is listed first.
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

        // msgID and parentUID, which the note above does not describe, follow content unchanged.
        BaseChatAPI.sendMessage(userID, chatID,  content,  msgID, parentUID,  handler);
    }




}
