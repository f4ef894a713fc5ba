/*
 * Exposes the whitelist as a PkgIndex. It builds one WhiteListConfig from the constructor
 * arguments and forwards reload, enabling and mark lookups to WhiteListManager with that config.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

import android.content.Context;

import com.alterel.boost.powerengine.deps.PkgIndex;
import com.alterel.boost.powerengine.depsdefaultimpl.deps.IWhiteConfig;

public final class WhiteListService implements PkgIndex {
	private IWhiteConfig config = null;

	/**
	 * 实例化白名单服务对象。
	 * 
	 * @param context
	 */
	public WhiteListService(Context context, boolean isPower, String tableName) {
		// The config is made once, so every call reaches the same DAO type and table name.
		config = new WhiteListConfig(this, context, isPower, tableName);
	}

	@Override
	public final void reload() {
		WhiteListManager.reload(config);
	}

	@Override
	public final void setEnabled(boolean enabled) {
		WhiteListManager.setEnabled(enabled, config);
	}

	@Override
	public final int getMark(String pkgname) {
		return WhiteListManager.getMark(pkgname, config);
	}

}
