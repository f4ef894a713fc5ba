/*
 * Adds a type parameter to BaseDao; the constructor only forwards the context.
 */
package com.cmcm.allapps.dao;

import android.content.Context;

public abstract class TypedDao<T> extends BaseDao {

    public TypedDao(Context context) {
        super(context);
    }

}
