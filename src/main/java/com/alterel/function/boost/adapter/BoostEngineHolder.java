/*
 * Keeps one shared HomeAppFilter reference behind a lazily created instance. The constructor
 * leaves the public field null, so a caller must assign it before others read it.
 */
package com.alterel.function.boost.adapter;

import com.alterel.function.boost.process.HomeAppFilter;

/**
 * engine 持有者
 */

public final class BoostEngineHolder {

    public HomeAppFilter           homeAppFilter;

    /**
     * 单例
     */
    private static BoostEngineHolder instance = null;
    public static BoostEngineHolder getInstance(){

        if(instance == null){
            instance = new BoostEngineHolder();
        }
        return instance;
    }


    /**
     * 构造函数
     */
    private BoostEngineHolder() {
        super();
    }

}
