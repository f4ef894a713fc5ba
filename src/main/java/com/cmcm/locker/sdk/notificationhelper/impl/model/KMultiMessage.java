/*
 * Declares a message that holds several messages and can add, remove, merge, list and count them.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;

import java.util.List;

public interface KMultiMessage extends IMessage {
	@Override
	boolean isSameMessage(IMessage m);

	void addMessage(IMessage m);

	void removeMessage(IMessage m);

	void mergeMessage(IMessage m);

	int getCount();

	List<IMessage> getMessages();

	boolean hasMessages();
}
