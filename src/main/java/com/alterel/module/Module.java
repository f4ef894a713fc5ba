package com.alterel.module;

/**
 * 接口对象容器, 便于所有接口对象的注册与管理
 * 示意:
 * ModuleRegistry.getInstance().getModule().XXXInterface
 *
 */
public interface Module {

}
