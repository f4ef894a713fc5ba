/*
 * Base for a database identified by a fixed file name in the app's database directory, with a
 * flags object tied to this instance. The subclass still supplies getHelper, which
 * DbConnectionManager uses to open the file at getPath under getName.
 */
package com.alterel.cleancloud.core.base;

import android.content.Context;
import android.text.TextUtils;

import com.alterel.cleancloud.CloudConfig;

import java.io.File;

public abstract class AbstractNamedDb extends DbConnectionManager {

    public AbstractNamedDb(Context context, CloudConfig config, String name) {
        this.context = context;
        this.config = config;
        this.name = name;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getPath() {
        String path = null;
        // Resolves the name through Context.getDatabasePath; a null result leaves the path null,
        // which openOrRecreate treats as nothing to open.
        File file = context.getDatabasePath(name);
        if (file != null) {
            path = file.getAbsolutePath();
        }
        return path;
    }

    @Override
    public final String getBackupName() {
        return this.getBackupPath();
    }

    @Override
    public final String getBackupPath() {
        String path = null;
        if (config != null) {
            String dbPath = null;
            if (!TextUtils.isEmpty(dbPath)) {
                String dbName = this.name;
                String cleanCloudPath = dbPath + File.separator;
                cleanCloudPath += "cm_cleancloud";
                cleanCloudPath += File.separator;
                cleanCloudPath += "desc";
                cleanCloudPath += File.separator;
                cleanCloudPath += dbName;
                path = cleanCloudPath;
            }
        }

        return path;
    }

    protected Context context;
    protected String name;
    protected CloudConfig config;
    protected DbFlags flags;

    {
        // Instance initializers run before the constructor body, so flags exists before context,
        // config and name are assigned.
        this.flags = new DbFlagsOwner(this);
    }

}
