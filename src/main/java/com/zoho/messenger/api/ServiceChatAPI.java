/*
 * Exposes chat operations as static methods, each handing its arguments unchanged to the matching
 * BaseChatAPI method and letting any PEXException thrown there reach the caller. No fields are
 * held, so this class adds no shared state and no call order of its own. Its only behaviour of its
 * own is that create tags the new chat with the SERVICECHAT handler type.
 */
package com.zoho.messenger.api;

import com.zoho.messenger.api.constants.ChatInfoMessage;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;

import java.util.Hashtable;

public class ServiceChatAPI {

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
		// The handler type is fixed to SERVICECHAT here. ZohoChatAPI.create passes CHAT instead,
		// and that is the only difference between the two create methods.
		BaseChatAPI.create(chatId, BaseChatAPI.handlerType.SERVICECHAT,serviceName, description, isOpenGroup,
				isResourceGroup, peXEventHandler);
	}

	public static void deleteMember(String chatId,
			String memberServiceName, Object presence,
			Hashtable presenceDataTable, PEXEventHandler peXEventHandler)
			throws PEXException {
		// The member to remove is passed as memberServiceName, where addMember calls it
		// serviceName. Both reach BaseChatAPI in the same argument position, after chatId.
		BaseChatAPI.deleteMember(chatId, memberServiceName, presence,
				presenceDataTable, peXEventHandler);
	}

	public static void join(String chatId, String serviceName,
			String description, PEXEventHandler peXEventHandler)
			throws PEXException {
		BaseChatAPI.join(chatId, serviceName, description,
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
