/*
 * Offers the same static pass-through chat operations as ServiceChatAPI, forwarding every argument
 * unchanged to BaseChatAPI and letting any PEXException propagate. It adds two operations:
 * createGroup, which takes a join-request flag in place of a description and the open or resource
 * group flags, and joinAndAttach. No fields are held, so the class adds no shared state or
 * required call order of its own. Its create differs from the service variant only in passing the
 * CHAT handler type.
 */
package com.zoho.messenger.api;

import com.zoho.messenger.api.constants.ChatInfoMessage;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;

import java.util.Hashtable;

public class ZohoChatAPI {

	public static void addMember(String chatId, String serviceName,
			Object presence, Hashtable presenceDataTable,
			PEXEventHandler peXEventHandler) throws PEXException {
		BaseChatAPI.addMember(chatId, serviceName, presence,
				presenceDataTable, peXEventHandler);
	}

	public static void create(String chatId, String serviceName,
			String description,
			boolean isOpenGroup, boolean isResourceGroup,
			PEXEventHandler peXEventHandler) throws PEXException {
		 // CHAT is fixed here as the handler type, so chats created through this class are tagged
		 // differently from those created through ServiceChatAPI, which passes SERVICECHAT.
		 BaseChatAPI.create(chatId, BaseChatAPI.handlerType.CHAT,serviceName, description, isOpenGroup,
					isResourceGroup, peXEventHandler);
	}

	public static void createGroup(String chatId, String serviceName, boolean isJoinRequestEnabled, PEXEventHandler peXEventHandler) throws PEXException {
		// Unlike create, no handler type is passed. Whatever handler type the group gets is
		// decided inside BaseChatAPI.createGroup.
		BaseChatAPI.createGroup(chatId, serviceName, isJoinRequestEnabled,
			peXEventHandler);
	}

	public static void deleteMember(String chatId,
			String memberServiceName, Object presence,
			Hashtable presenceDataTable, PEXEventHandler peXEventHandler)
			throws PEXException {
		BaseChatAPI.deleteMember(chatId, memberServiceName, presence,
				presenceDataTable, peXEventHandler);
	}

	public static void join(String chatId, String serviceName,
			String description, PEXEventHandler peXEventHandler)
			throws PEXException {
		BaseChatAPI.join(chatId, serviceName, description,
				peXEventHandler);
	}

	public static void joinAndAttach(String chatId, String serviceName,
			String description, PEXEventHandler peXEventHandler)
			throws PEXException {
		// Forwards to BaseChatAPI.joinandAttach, whose name differs in letter case from this
		// method's. Callers of this class use the camel-case name joinAndAttach.
		BaseChatAPI.joinandAttach(chatId, serviceName, description,
				peXEventHandler);
	}

	public static void quit(String chatId, String serviceName,
			Hashtable presenceDataTable, PEXEventHandler peXEventHandler)
			throws PEXException {
		BaseChatAPI.quit(chatId, serviceName, presenceDataTable,
				peXEventHandler);
	}

	public static void sendInfoMessage(String chatId, String description,
			Object presence, ChatInfoMessage typingInfo,
			PEXEventHandler peXEventHandler) throws PEXException {
		BaseChatAPI.sendInfoMessage(chatId, description, presence, typingInfo,
				peXEventHandler);
	}

	public static void sendMessage(String chatId, String serviceName,
			String message, String messageId, String time,
			PEXEventHandler peXEventHandler) throws PEXException {
		BaseChatAPI.sendMessage(chatId, serviceName, message, messageId, time,
				peXEventHandler);
	}

}
