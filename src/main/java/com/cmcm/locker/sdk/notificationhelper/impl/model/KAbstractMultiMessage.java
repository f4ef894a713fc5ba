/*
 * Base for messages that gather several IMessage items into one list, exposed read-only.
 * Subclasses react to each added or set item through onMessageAdded. They recompute their own
 * state in refresh after a removal.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class KAbstractMultiMessage extends KAbstractMessage implements KMultiMessage {
	private List<IMessage> messages = new ArrayList<IMessage>();
	/**
	 * An unmodifiable view backed by messages, so callers see every later change but cannot edit
	 * the list.
	 */
	List<IMessage> readOnlyMessages = Collections.unmodifiableList(messages);

	protected KAbstractMultiMessage() {

	}

	/**
	 * Runs mergeMessage inside the constructor. Subclass overrides of onMessageSet and
	 * onMessageAdded therefore run before the subclass's own field initializers and constructor
	 * body.
	 */
	protected KAbstractMultiMessage(IMessage message) {
		mergeMessage(message);
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final List<IMessage> getMessages() {
		return readOnlyMessages;
	}

	@Override
	public final void addMessage(IMessage message) {
		// New items go to the front, so the list runs newest-added first.
		messages.add(0, message);
		onMessageAdded(message);
	}

	@Override
	public final void mergeMessage(IMessage message) {
		// Replaces the whole list with this single message, then reports it through onMessageSet,
		// which by default forwards to onMessageAdded.
		messages.clear();
		messages.add(message);
		onMessageSet(message);
	}

	@Override
	public final void removeMessage(IMessage message) {
		// The list removes the first element the argument's equals accepts. refresh runs even when
		// nothing was removed.
		messages.remove(message);
		refresh();
	}

	@Override
	public boolean hasMessages() {
		return true;
	}

	protected void onMessageSet(IMessage message) {
		onMessageAdded(message);
	}

	protected abstract void onMessageAdded(IMessage message);

	protected abstract void refresh();
}
