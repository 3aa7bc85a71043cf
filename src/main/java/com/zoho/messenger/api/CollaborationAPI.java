/*
 * Static entry points for collaboration chats, each handing its arguments unchanged to
 * BaseChatAPI. Only the create calls add anything, fixing the chat type to COLLABORATION and
 * persistence to false. Results come back through the given PEXEventHandler rather than a return
 * value, and any PEXException from BaseChatAPI reaches the caller as is. The member, join, quit
 * and message calls pass no chat type, so they are the same calls that CustomChatAPI and
 * PresenceGroupAPI make.
 */
package com.zoho.messenger.api;

import com.zoho.messenger.api.constants.ChatInfoMessage;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;

import java.util.Hashtable;

/**
 * This class gives you access to manage collaboration chats.
 **/

public class  CollaborationAPI {

    /**
     * Creates the given chat
     * @param chatName
     * @param chatDescription
     * @param isPublic true for public chat group
     * @param handler      the PEXEventHandler that receives the events of the action.
     */

    public static void create(String orgId,String chatName, String chatDescription,boolean isPublic, PEXEventHandler handler) throws PEXException {
        // Persistence is always false here, whereas the custom and presence-group create calls
        // take it from the caller.
        BaseChatAPI.create(orgId,BaseChatAPI.handlerType.COLLABORATION,chatName, chatDescription, isPublic,false, handler);
    }

    /**
     * Creates the given chat; the second argument is not used
     * @param chatName
     * @param chatDescription
     * @param isPublic true for public chat group
     * @param handler      the PEXEventHandler that receives the events of the action.
     */

    public static void create(String orgId,String ignored,String chatName, String chatDescription,boolean isPublic, PEXEventHandler handler) throws PEXException {
        // Makes exactly the same BaseChatAPI call as the five-argument create, so both produce the
        // same kind of chat.
        BaseChatAPI.create(orgId,BaseChatAPI.handlerType.COLLABORATION,chatName, chatDescription, isPublic,false, handler);
    }


    /**
     * Adds a member to an existing chat
     * @param resId        id of the user to be added
     * @param chatID       id of the chat
     * @param properties   properties of the member
     * @param handler      the PEXEventHandler that receives the events of the action.
     */

    public static void addMember(String chatID, String resId, Object properties, Hashtable memberProps, PEXEventHandler handler)throws PEXException{

        // No checks happen here: null ids, properties or memberProps reach BaseChatAPI as given.
        BaseChatAPI.addMember(chatID, resId, properties, memberProps,  handler);
    }

    /**
     * Delete a member from an existing chat
     * @param resId        id of the user to be deleted
     * @param chatID       id of the chat
     * @param properties   properties of the member
     * @param handler      the PEXEventHandler that receives the events of the action.
     */

    public static void deleteMember(String chatID, String resId, Object properties, Hashtable memberProps, PEXEventHandler handler)throws PEXException{

        // Takes the same arguments in the same order as addMember; only the BaseChatAPI method
        // differs.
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

        // No chat type travels with the join, only chatID, resId and joinToken.
        BaseChatAPI.join(chatID, resId, joinToken, handler);
    }

    /**
     * Quit a chat
     * @param resId        id of the user quitting
     * @param chatID       id of the chat
     * @param handler      the PEXEventHandler that receives the events of the action.
     */

    public static void quit(String chatID,String resId,Hashtable memberProps,PEXEventHandler handler)throws PEXException{

        // Unlike deleteMember, quitting carries memberProps but no properties object.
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

        // The parameter notes list type first, but here it is the fourth argument, after the
        // content object.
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

        // msgID and parentUID follow content in that order and are forwarded unchanged.
        BaseChatAPI.sendMessage(userID, chatID,  content,  msgID, parentUID,  handler);
    }


}
