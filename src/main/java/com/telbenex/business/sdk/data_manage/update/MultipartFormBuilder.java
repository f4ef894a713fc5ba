/*
 * Collects named text/plain UTF-8 form parts in insertion order and returns them as an array for
 * building a multipart entity.
 */
package com.telbenex.business.sdk.data_manage.update;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.content.StringBody;

import java.util.Vector;

public final class MultipartFormBuilder {
	private Vector<FormBodyPart> parts = new Vector<FormBodyPart>();

	/**
	 * A null value adds no part, so that field is left out of the request entirely; returning this
	 * lets calls be chained.
	 */
	public final MultipartFormBuilder addStringPart(String name, String value) {
		if (value != null) {
			parts.add(new FormBodyPart(name, new StringBody(value, ContentType.create("text/plain", Consts.UTF_8))));
		}
		return this;
	}
	
	public final FormBodyPart[] toParts() {
		FormBodyPart[] _parts = new FormBodyPart[parts.size()];
		for (int i = 0; i < parts.size(); i++) {
			_parts[i] = parts.get(i);
		}
		return _parts;
	}
}
