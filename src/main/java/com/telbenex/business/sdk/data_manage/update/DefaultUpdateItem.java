/*
 * Concrete update item that adds nothing to BaseUpdateItem's behaviour.
 */
package com.telbenex.business.sdk.data_manage.update;

public final class DefaultUpdateItem extends BaseUpdateItem {

	public DefaultUpdateItem(int type, UpdateCallback listener, long updateInterval) {
		super(type, listener, updateInterval);
	}

}
