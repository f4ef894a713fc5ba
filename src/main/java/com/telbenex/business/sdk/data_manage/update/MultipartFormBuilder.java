package com.telbenex.business.sdk.data_manage.update;

import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;

import java.util.Vector;

public final class MultipartFormBuilder {
	private Vector<Part> parts = new Vector<Part>();

	public final MultipartFormBuilder addStringPart(String name, String value) {
		if (value != null) {
			parts.add(new StringPart(name, value, "UTF-8"));
		}
		return this;
	}
	
	public final Part[] toParts() {
		Part[] _parts = new Part[parts.size()];
		for (int i = 0; i < parts.size(); i++) {
			_parts[i] = parts.get(i);
		}
		return _parts;
	}
}
