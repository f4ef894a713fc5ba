package com.alterel.sdk.cmtalker.model;

import com.alterel.sdk.cmtalker.exception.ModelException;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the cloud-rules SDK (not to be had): a list of models of one class.
 */
public final class CmObjectList<T extends CmObject> implements Iterable<T> {
    private final Class<T> type;
    private final List<T> items = new ArrayList<>();

    CmObjectList(Class<T> type) {
        this.type = type;
    }

    public int size() {
        return items.size();
    }

    public T get(int index) {
        return items.get(index);
    }

    public void add(T item) {
        items.add(item);
    }

    public boolean contains(Object item) {
        return items.contains(item);
    }

    /**
     * Fails when the other list holds models of another class.
     */
    public void addAll(CmObjectList<? extends CmObject> other) throws ModelException {
        if (other.type != type) {
            throw new ModelException("list of " + other.type.getSimpleName() + " into " + type.getSimpleName());
        }
        for (CmObject item : other.items) {
            items.add(type.cast(item));
        }
    }

    public JSONArray toJSONArray() {
        JSONArray array = new JSONArray();
        for (T item : items) {
            array.put(item.getInnerJSONObject());
        }
        return array;
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
