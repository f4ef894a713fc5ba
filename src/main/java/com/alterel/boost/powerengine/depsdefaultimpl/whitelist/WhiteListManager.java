/*
 * Shares one DAO per whitelist type across all callers: a PowerWhiteListDao for TYPE.power and a
 * TaskWhiteListDao for any other type. Each DAO is created on first use and guarded by its own
 * static lock. Every public call validates the config, creates the DAO if needed, and then works
 * on that DAO while holding its lock. Calls for one type therefore run one at a time, while the
 * two types never block each other.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

import android.text.TextUtils;

import com.alterel.boost.powerengine.depsdefaultimpl.deps.IWhiteConfig;

/**
 * 提供外部调用以管理白名单信息
 * 
 * 
 */
public final class WhiteListManager {
	private static TaskWhiteListDao taskDao = null;
	private static Object taskLock = new Object();
	private static PowerWhiteListDao powerDao = null;
	private static Object powerLock = new Object();

	/**
	 * 设置Dao的初始化标记。
	 * 
	 * @param enabled
	 * @param config
	 */
	public static void setEnabled(boolean enabled, IWhiteConfig config) {
		ensureDao(config);
		// Example: a config of TYPE.boost selects taskLock and taskDao.
		boolean isPower = IWhiteConfig.TYPE.power == config.getType();

		Object lock = null;
		if (isPower) {
			lock = powerLock;
		} else {
			lock = taskLock;
		}

		synchronized (lock) {
			selectDao(isPower).initialized = enabled;
		}
	}

	/**
	 * 从数据源重新加载数据，并更新缓存。
	 * 
	 * @param config
	 */
	public static void reload(IWhiteConfig config) {
		ensureDao(config);
		boolean isPower = IWhiteConfig.TYPE.power == config.getType();

		Object lock = null;
		if (isPower) {
			lock = powerLock;
		} else {
			lock = taskLock;
		}

		synchronized (lock) {
			selectDao(isPower).syncCacheFromDb();
		}
	}

	/**
	 * 获取Process标记。
	 * 
	 * @param processName
	 * @param config
	 * @return
	 */
	public static int getMark(String processName, IWhiteConfig config) {
		ensureDao(config);
		boolean isPower = IWhiteConfig.TYPE.power == config.getType();

		Object lock = null;
		if (isPower) {
			lock = powerLock;
		} else {
			lock = taskLock;
		}

		synchronized (lock) {
			return selectDao(isPower).getMark(processName);
		}
	}

	/**
	 * 包装Dao的初始化例程。
	 * 
	 * @param config 不能为空
	 * @throws RuntimeException 配置无效时
	 */
	private static void ensureDao(IWhiteConfig config) {
		// Throws before touching any DAO when the config, its context, its type or its table name
		// is missing; an empty table name counts as missing.
		if (config == null || config.getContext() == null || config.getType() == null
				|| TextUtils.isEmpty(config.getTableName())) {
			throw new RuntimeException("IWhiteConfig is invalid !!!");
		}

		if (config.getType() == IWhiteConfig.TYPE.power) {
			synchronized (powerLock) {
				// Only the first config of a type creates its DAO and fixes its table name; later
				// configs with another name reuse that DAO unchanged.
				if (powerDao == null) {
					powerDao = new PowerWhiteListDao(config.getContext());
					powerDao.tableName = config.getTableName();
				}
			}
		} else {
			synchronized (taskLock) {
				if (taskDao == null) {
					taskDao = new TaskWhiteListDao(config.getContext());
					taskDao.tableName = config.getTableName();
				}
			}
		}
	}

	/**
	 * 获得操作的Dao对象。
	 * 
	 * @param isPower
	 *            是否为省电类型
	 * @return 
	 */
	private static TaskWhiteListDao selectDao(boolean isPower) {
		return isPower == true ? powerDao : taskDao;
	}
}
