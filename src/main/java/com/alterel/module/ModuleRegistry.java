/*
 * Synchronized lazy singleton that hands out a Module. No method here assigns module, so getModule
 * falls back to a DefaultModuleRegistry.
 */
package com.alterel.module;

/**
 * ModuleRegistry接口对象注册管理工具, 单例
 */

public final class ModuleRegistry {

    private Module module = null;

    /**
     * 获取单例对象
     */
    private static ModuleRegistry instance = null;
    public static synchronized ModuleRegistry getInstance() {
        if(instance == null) {
            instance = new ModuleRegistry();
        }
        return instance;
    }

    /**
     * 获取 接口对象
     */
    public final Module getModule() {
        // While module is null, each call builds a fresh wrapper, so two calls return different
        // objects.
        return module == null ? new DefaultModuleRegistry(this): module;
    }

    /**
     * 构造函数
     */
    private ModuleRegistry() {
        super();
    }

}
