package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

/**
 * 描述白名单缓存动作的接口。
 * 
 * 
 */
public interface WhiteListCache {
    /**
     * 保存Process标记到缓存。
     * 
     * @param processName
     * @param title
     * @param checked
     */
    void putEntry(String processName, String title, int checked);

    /**
     * 获取Process标记。
     * 
     * @param processName
     * @return
     */
    WhiteListEntry getEntry(String processName);
}
