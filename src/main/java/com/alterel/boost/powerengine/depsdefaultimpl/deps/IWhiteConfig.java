package com.alterel.boost.powerengine.depsdefaultimpl.deps;

import android.content.Context;

/**
 * Which white list a WhiteListService reads and where.
 */
public interface IWhiteConfig {
    enum TYPE {
        power, boost
    }

    Context getContext();

    TYPE getType();

    /**
     * The source the list's table is opened through (a content URI of PowerDatebaseProvider).
     */
    String getTableName();
}
