/*
 * Builds an absolute file path from the configured directory or the app's files directory, and
 * opens it through a ReadOnlyDbOpenHelper shared per path. getName returns that same path, so
 * DbConnectionManager looks up the shared helper by the full path. The static holder keeps the
 * application context of the first instance constructed.
 */
package com.alterel.cleancloud.core.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alterel.cleancloud.CloudConfig;

import java.io.File;

public final class CleanCloudReadOnlyHighFreqDB extends CleanCloudBaseDb {

    /**
     * Its onCreate creates nothing, so a file it newly creates has no tables; the static holder
     * gives one instance per name.
     */
    public static class ReadOnlyDbOpenHelper extends CleanCloudDbOpenHelper {

        public ReadOnlyDbOpenHelper(Context context, String name) {
            super(context, name);
        }

        private static final OpenHelperHolder<ReadOnlyDbOpenHelper> holder = new OpenHelperHolder<ReadOnlyDbOpenHelper>(
                ReadOnlyDbOpenHelper.class);

        @Override
        public void onCreate(SQLiteDatabase db) {
            // do nothing
        }

        public static ReadOnlyDbOpenHelper getOpenHelper(String name) {
            return holder.getOpenHelper(name);
        }

    }

    public CleanCloudReadOnlyHighFreqDB(Context context, CloudConfig config, String fileName) {
        this.context = context;
        this.config = config;
        this.fileName = fileName;
        ReadOnlyDbOpenHelper.holder.initialize(context);
    }

    @Override
    public final String getPath() {
        String path = null;

        CloudConfig config = this.config;
        Context context = this.context;
        String dbName = this.fileName;

        String cfgPath = null;
        if (config != null) {
            cfgPath = config.getDbName();
        }

        // With no configured directory, the files directory is used. If getFilesDir returns null,
        // the directory is derived from the database path of a dummy name by going up two levels
        // and appending "files", so <app>/databases/dummyfile gives <app>/files.
        if (TextUtils.isEmpty(cfgPath)) {
            File pkgPath = context.getFilesDir();
            String ipcPath = null;
            String configPath = null;
            if (pkgPath == null) {
                File filePath = context.getDatabasePath("dummyfile");
                if (filePath == null) {
                    ipcPath = null;
                } else {
                    String parentPath = filePath.getParent();
                    parentPath = new File(parentPath).getParent();
                    if (TextUtils.isEmpty(parentPath)) {
                        ipcPath = null;
                    } else {
                        parentPath = parentPath + File.separator;
                        configPath = parentPath + "files";
                        ipcPath = configPath;
                    }
                }
            } else {
                ipcPath = pkgPath.getAbsolutePath();
            }

            // If no directory is found the path stays null, which makes openOrRecreate skip
            // opening.
            if (!TextUtils.isEmpty(ipcPath)) {
                ipcPath = ipcPath + File.separator;
                path = ipcPath + dbName;
            }
        } else {
            int capacity = cfgPath.length() + dbName.length() + 1;
            StringBuilder sb = new StringBuilder(capacity);

            sb.append(cfgPath);
            // Adds a separator only when the configured directory lacks a trailing one: "a/b" and
            // "a/b/" both give "a/b/x.db" for the file name x.db.
            char c = cfgPath.charAt(cfgPath.length() - 1);
            if (c != File.separatorChar) {
                sb.append(File.separator);
            }
            sb.append(dbName);
            String dbPath = sb.toString();
            File dbFile = new File(dbPath);
            boolean exists = dbFile.exists();

            path = dbPath;
        }

        return path;
    }

    @Override
    public final String getName() {
        return this.getPath();
    }

    @Override
    public final DbAccessor getHelper(String name) {
        return ReadOnlyDbOpenHelper.getOpenHelper(name);
    }

    private Context context;
    private CloudConfig config;
    private String fileName;
}
