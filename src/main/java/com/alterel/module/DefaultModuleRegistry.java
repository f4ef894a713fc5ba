/*
 * Empty Module implementation that only keeps a reference to the ModuleRegistry that created it.
 */
package com.alterel.module;

/*
 * default module registry
 */
final class DefaultModuleRegistry implements Module {

    /**
     * ModuleRegistry
     */
    final ModuleRegistry owner;

    /**
     * 构造函数
     */
    DefaultModuleRegistry(ModuleRegistry owner) {
        this.owner = owner;
    }

}
