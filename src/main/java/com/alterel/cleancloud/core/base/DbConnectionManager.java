/*
 * Lazily opens and caches the accessor for a database named by its subclass, and hands out that
 * accessor's current connection. getDatabase calls ensureConnection, which tries the primary name
 * and path and then the backup ones. It creates missing directories, and deletes a file that fails
 * to open before retrying once. Failed attempts are rate limited, so a missing database is not
 * reopened on every call, and all state changes happen under the instance lock.
 */
package com.alterel.cleancloud.core.base;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.FileUtils;
import android.text.TextUtils;

import java.io.File;

public abstract class DbConnectionManager implements DbSource {

    private long lastOpenTime = 0;
    protected volatile DbAccessor accessor = null;

    private volatile DbLock lock = null;

    protected final boolean createIfMissing = true;
    protected final boolean deleteOnFailure = true;

    private boolean ensureConnection() {
        synchronized (this) {
            // 无需打开连接
            if (this.accessor != null) {
                return true;
            }

            DbOpenResult result = null;
            if (this.accessor == null) {
                long now = System.currentTimeMillis();
                // 距上次尝试超过两分钟才重新打开
                if (0 != this.lastOpenTime && now >= this.lastOpenTime) {
                    if (now - this.lastOpenTime > 4 * 30 * 1000) {
                        result = this.openConnection();
                        this.lastOpenTime = now;
                    }
                } else {
                    result = this.openConnection();
                    this.lastOpenTime = now;
                }

                // A non-null result always has an open database, since openConnection discards
                // results without one.
                if (result != null) {
                    this.accessor = result.helper;
                }
            }

            if (result != null && result.helper != null) {
                // openResult counted two references, one in acquire and one in retainDatabase.
                // Dropping one leaves the cached accessor holding one, taking the count from 0 to
                // 2 and back to 1, so the connection stays open.
                result.helper.releaseDatabase();
                return true;
            }

            return false;
        }
    }

    @Override
    public final SQLiteDatabase getDatabase() {
        synchronized (this) {
            this.ensureConnection();

            SQLiteDatabase db = null;
            // The database is peeked without a new reference, so callers must not release it; it
            // is null if opening failed.
            if (this.accessor != null) {
                db = this.accessor.peekDatabase();
            }

            return db;
        }
    }

    private DbOpenResult openConnection() {
        DbOpenResult firstResult = this.openOrRecreate(this.getName(), this.getPath(),
                this.createIfMissing, this.deleteOnFailure);
        // Falls back to the backup name and path only when the primary open produced no database;
        // if both fail it returns null.
        if (firstResult == null || firstResult.database == null) {
            DbOpenResult secondResult = this.openOrRecreate(this.getBackupName(),
                    this.getBackupPath(), this.createIfMissing, this.deleteOnFailure);
            return secondResult == null || secondResult.database == null ? null : secondResult;
        }

        return firstResult;
    }

    public String getBackupName() {
        return null;
    }
    public String getBackupPath() {
        return null;
    }

    private DbOpenResult openResult(String dbName, boolean writable) {
        DbOpenResult result = new DbOpenResult();
        if (!TextUtils.isEmpty(dbName)) {
            result.helper = getHelper(dbName);
            if (result.helper != null) {
                // Locks the helper so that acquiring and retaining happen as one step against
                // other users of the same shared helper.
                synchronized (result.helper) {
                    try {
                        if (writable) {
                            result.database = result.helper.acquireDatabase();
                        } else {
                            result.database = result.helper.acquireDirectDatabase();
                        }
                        if (result.database != null) {
                            result.helper.retainDatabase();
                        }
                    } catch (SQLiteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return result;
    }

    private DbOpenResult openOrRecreate(String dbName, String dbPath, boolean createIfMissing, boolean deleteOnFailure) {
        DbOpenResult result = null;

        do {
            // An empty name or path leaves the result null, and the caller moves on to the backup.
            if (TextUtils.isEmpty(dbName) || TextUtils.isEmpty(dbPath)) {
                break;
            }

            File dbFile = new File(dbPath);
            boolean exists = dbFile.exists();

            // 数据库文件不存在并且允许新建，确保目录存在
            if (createIfMissing && !exists) {
                File dataFile = dbFile.getParentFile();
                if (dataFile != null && !dataFile.exists()) {
                    // 有失败概率，采用最大努力模式
                    try {
                        if (dataFile.mkdirs()) {
                            // 0770 | 0001 is 0771: full access for owner and group, search only
                            // for others.
                            int mode = (0770 | 0001);
                            FileUtils.setPermissions(dataFile.getPath(), mode, -1, -1);
                        }
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                }
            }

            // 打开数据库
            if (createIfMissing || exists) {
                result = this.openResult(dbName, createIfMissing);
            }
            // 打开失败且允许新建时，删除文件后重新打开
            if (result == null || result.database == null) {
                if (createIfMissing && deleteOnFailure) {
                    if (dbFile.exists()) {
                        dbFile.delete();
                        result = this.openResult(dbName, createIfMissing);
                    }
                }
            }
        } while (false);

        return result;
    }
}
