/*
 * Keeps whitelist entries in a map keyed by process name. The map is filled from the DAO's loadAll
 * when the cache is built, and changed afterwards only by putEntry.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存白名单{@link WhiteListEntry}的高速缓存。
 * 
 * 
 */
public final class WhiteListCacheImpl implements WhiteListCache {
	private TaskWhiteListDao dao;

	/**
	 * 作为{@link WhiteListEntry}集合的高速缓存。
	 */
	private Map<String, WhiteListEntry> entries = new HashMap<String, WhiteListEntry>();

	/**
	 * 锁对象，用于重新加载。
	 */
	private Object lock = new Object();

	protected WhiteListCacheImpl(TaskWhiteListDao dao) {
		// A null DAO is rejected because reload reads from it immediately.
		if (dao == null) {
			throw new IllegalArgumentException("dao 不能为空");
		}

		this.dao = dao;

		this.reload();
	}

	private void reload() {
		synchronized (lock) {
			entries.clear();
			// When a process name appears in several rows, the map keeps whichever row comes last
			// from loadAll.
			for (WhiteListEntry metaData : dao.loadAll()) {
				entries.put(metaData.processName, metaData);
			}
		}
	}

	@Override
	public final void putEntry(String processName, String title, int checked) {
		WhiteListEntry metaData = new WhiteListEntry(checked, processName,
				title);
		// Replaces any existing entry for the name; the new entry's id stays 0 because no row id
		// is given.
		entries.put(processName, metaData);
	}

	@Override
	public final WhiteListEntry getEntry(String processName) {
		return entries.get(processName);
	}
}
