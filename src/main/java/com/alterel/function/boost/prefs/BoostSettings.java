package com.alterel.function.boost.prefs;

/**
 * 配置项目
 */

public interface BoostSettings {

}
