/*
 * Type 1033 message whose legacy filter reads the third extra line when there are more than two,
 * and the content otherwise. It splits that text at the first colon into a trimmed sender and
 * body.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;

import java.util.List;

public final class KChaatzMessage extends KNotificationMessageIgnoringAndroid40ClassBase {
	public KChaatzMessage() {
		super(1033);
	}
	
	@Override
	protected final void filterLegacyMessages(List<KAbstractNotificationMessage> messages) {
		List<String> lines = getExtraLines();
        String text;
        if (lines.size() > 2) {
        	text = lines.get(2);
        } else {
        	text = content;
        }
        if (text != null) {
            final String filter = ":";
            int index = text.indexOf(filter);
            // "Ann : hi" gives sender "Ann" and content "hi". A missing colon or an empty sender
            // rejects the message and blanks both fields.
            if (index != -1) {
            	String sender = text.substring(0, index).trim();
                String body = text.substring(index + filter.length()).trim();
                if (!StringHelper.isEmpty(sender)) {
                	// A sender of "chaatz" in any case is accepted, with sender and content
                	// blanked.
                	if (sender.toLowerCase().equals("chaatz")) {
                		setAccepted(true);
                		setSender("");
                        setContent("");
	                } else {
	                	// A normal sender does not call setAccepted, so acceptance is left
	                	// unchanged.
	                	setSender(sender);
	                    setContent(body);
	                }
                } else {
                	setAccepted(false);
                	setSender("");
                    setContent("");
                }
	        } else {
	        	setAccepted(false);
	        	setSender("");
                setContent("");
	        }
	    }
	}
}
