/*
 * Named-database factory for the app CPU cache. Constructing it hands the context to the shared
 * helper holder, and getHelper looks up the open helper for a name there.
 */
package com.alterel.cleancloud.core.appcpu;

import android.content.Context;

import com.alterel.cleancloud.CloudConfig;
import com.alterel.cleancloud.core.base.AbstractNamedDb;
import com.alterel.cleancloud.core.base.DbAccessor;

final class AppCpuCacheFactory extends AbstractNamedDb {

    AppCpuCacheFactory(Context context, CloudConfig config, String name) {
        super(context, config, name);
        KAppCPUDbOpenHelper.initialize(context);
    }

    @Override
    public DbAccessor getHelper(String name) {
        return KAppCPUDbOpenHelper.getHelper(name);
    }

}
