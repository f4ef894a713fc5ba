/*
 * Supplies the entity classes whose tables make up the common database. PowerDatebaseProvider
 * lazily stores one shared instance in the static field and passes it to DaoHelper.openDatabase.
 */
package com.alterel.function.boost.dao;

import com.alterel.boost.powerengine.depsdefaultimpl.dao.DaoEntity;
import com.alterel.boost.powerengine.depsdefaultimpl.dao.DaoEntityProvider;
import com.alterel.boost.powerengine.depsdefaultimpl.whitelist.PowerWhiteListDao;
import com.alterel.boost.powerengine.depsdefaultimpl.whitelist.TaskWhiteListDao;

import java.util.ArrayList;
import java.util.List;

public final class DaoEntityClasses implements DaoEntityProvider {

    static DaoEntityClasses instance;

    @Override
    public final List<Class<? extends DaoEntity>> getEntityClasses() {
        // A new list is built on each call, holding AppDetectDao and the two white-list DAOs.
        final List<Class<? extends DaoEntity>> list = new ArrayList<Class<? extends DaoEntity>>();
        list.add(AppDetectDao.class);
        list.add(TaskWhiteListDao.class);
        list.add(PowerWhiteListDao.class);
        return list;
    }
}
