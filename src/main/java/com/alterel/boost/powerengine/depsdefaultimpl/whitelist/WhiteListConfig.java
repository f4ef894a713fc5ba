/*
 * IWhiteConfig built by WhiteListService. It holds the context and table name it was given and
 * turns the power flag into a type; its fields are final.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

import android.content.Context;

import com.alterel.boost.powerengine.depsdefaultimpl.deps.IWhiteConfig;

final class WhiteListConfig implements IWhiteConfig {
    final WhiteListService owner;
    final Context context;
    final boolean power;
    final String tableName;

    WhiteListConfig(WhiteListService owner, Context context,
            boolean power, String tableName) {
        this.owner = owner;
        this.context = context;
        this.power = power;
        this.tableName = tableName;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final TYPE getType() {
        // true maps to TYPE.power and false to TYPE.boost; WhiteListManager sends every non-power
        // type to the task DAO.
        return power ? TYPE.power : TYPE.boost;
    }

    @Override
    public final String getTableName() {
        return this.tableName;
    }
}
