package com.alterel.boost.powerengine.depsdefaultimpl.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alterel.utilext.DatabaseAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a table of the shared engine database. The provider (PowerDatebaseProvider) opens the
 * database with {@link #openDatabase(Context, DaoEntityProvider)}; a table's own reads and writes go
 * through the provider's URIs, so they work from every process.
 */
public abstract class DaoHelper<T> implements DaoEntity {
    /**
     * Above 117, the last version whose white lists still lived in hidden_process/TaskWhiteList.
     */
    static final int DATABASE_VERSION = 118;
    static final String DATABASE_NAME = "power_engine.db";

    protected final Context context;

    public DaoHelper(Context context) {
        this.context = context;
    }

    /**
     * Tables opened through a source URI, e.g. PowerDatebaseProvider.commonDbPathUri.
     */
    public final DatabaseAccessor openTable(String source) {
        return new DatabaseAccessor(context, source);
    }

    /**
     * Opens (and creates or upgrades) the shared database with every table the provider names.
     */
    public static SQLiteDatabase openDatabase(Context context, DaoEntityProvider provider) {
        final List<DaoEntity> entities = new ArrayList<DaoEntity>();
        for (Class<? extends DaoEntity> cls : provider.getEntityClasses()) {
            try {
                entities.add(cls.getConstructor(Context.class).newInstance(context));
            } catch (Exception e) {
                throw new IllegalStateException("no table " + cls.getName(), e);
            }
        }
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (DaoEntity entity : entities) {
                    entity.onCreate(db);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                for (DaoEntity entity : entities) {
                    entity.onUpgrade(db, oldVersion);
                }
            }
        };
        return helper.getWritableDatabase();
    }
}
