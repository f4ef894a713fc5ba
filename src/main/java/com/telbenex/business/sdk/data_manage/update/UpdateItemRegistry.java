/*
 * Holds the registered update items in a public list and looks one up by type.
 */
package com.telbenex.business.sdk.data_manage.update;

import java.util.ArrayList;
import java.util.List;

public final class UpdateItemRegistry {
	
	public List<UpdateItem> items = new ArrayList<UpdateItem>();
	
	/**
	 * Returns null when no item has the type; if several share it, the earliest registered one
	 * wins.
	 */
	public final UpdateItem findByType(int type) {
		UpdateItem result = null;
		for (int i=0;i<items.size();i++) {
			UpdateItem item = items.get(i);
			if (item.getType() == type) {
				result = item;
				break;
			}
		}
		return result;
	}
}
