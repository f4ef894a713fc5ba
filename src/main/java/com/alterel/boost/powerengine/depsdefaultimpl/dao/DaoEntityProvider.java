package com.alterel.boost.powerengine.depsdefaultimpl.dao;

import java.util.List;

/**
 * The tables of the shared engine database; each class has a constructor taking a Context.
 */
public interface DaoEntityProvider {
    List<Class<? extends DaoEntity>> getEntityClasses();
}
