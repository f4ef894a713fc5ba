/*
 * The same whitelist DAO as TaskWhiteListDao, but fixed to the power_white_list table instead of
 * task_white_list; it adds no behaviour of its own.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

import android.content.Context;

/**
 * 操作省电加速器的Dao对象。
 */
@SuppressWarnings("serial")
public class PowerWhiteListDao extends TaskWhiteListDao {
    public PowerWhiteListDao(Context context) {
        this("power_white_list", context);
    }

    private PowerWhiteListDao(String defaultTableName, Context context) {
        super(defaultTableName, context);
    }
}
