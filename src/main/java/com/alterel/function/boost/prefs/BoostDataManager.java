/*
 * Lazily creates one shared instance and stores the application Context in a static field. getDao
 * hands that Context to DaoManager to obtain the AppDetectDao.
 */
package com.alterel.function.boost.prefs;

import android.content.Context;

import com.alterel.function.boost.dao.AppDetectDao;
import com.alterel.function.boost.dao.DaoManager;

public final class BoostDataManager {

    /**
     * 单例
     */
    private static BoostDataManager instance = null;
    public static BoostDataManager getInstance(Context context){

        if(instance == null){
            instance = new BoostDataManager();
            BoostDataManager.context = context.getApplicationContext();
        }
        return instance;
    }


    /**
     * 构造函数
     */
    private BoostDataManager() {
        super();
    }

    public BoostSettings settings;

    public static Context context;
    /**
     * Reads the static context, so getInstance must run first; before that, null is passed on.
     */
    public static AppDetectDao getDao() {
        return DaoManager.getDao(context);
    }

}
