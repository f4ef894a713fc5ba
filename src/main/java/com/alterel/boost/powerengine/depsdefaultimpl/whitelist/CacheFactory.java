/*
 * Builds the cache a DAO reads marks through: a WhiteListCacheImpl that loads every row of that
 * DAO when it is created.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

/**
 * 对读写缓存的工厂方法封装。
 * 
 * 
 */
public final class CacheFactory {
    /**
     * 创建进程标记的缓存。
     * 
     * @param dao
     * @return
     */
    public static WhiteListCache createCache(TaskWhiteListDao dao) {
        return new WhiteListCacheImpl(dao);
    }
}
