/*
 * Supplies the classes of the table schemas a database should set up.
 */
package com.cmcm.allapps.dao;

import java.util.List;

public interface DaoRegistry {

    List<Class<? extends TableSchema>> getDaoClasses();
    
}
