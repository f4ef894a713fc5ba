package com.alterel.sdk.cmtalker.model;

import com.alterel.sdk.cmtalker.exception.ModelException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the cloud-rules SDK (not to be had): a model object over the JSON object it is sent
 * and received as; subclasses read and write its short keys.
 */
public abstract class CmObject {
    private JSONObject inner = new JSONObject();

    public JSONObject getInnerJSONObject() {
        return inner;
    }

    protected final void put(String key, Object value) {
        try {
            inner.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    protected final String getString(String key) throws ModelException {
        Object value = inner.opt(key);
        if (!(value instanceof String)) {
            throw new ModelException("no text " + key);
        }
        return (String) value;
    }

    protected final long getLong(String key) throws ModelException {
        Object value = inner.opt(key);
        if (!(value instanceof Number)) {
            throw new ModelException("no number " + key);
        }
        return ((Number) value).longValue();
    }

    /**
     * null when the key is absent.
     */
    protected final <T extends CmObject> CmObjectList<T> getList(String key, Class<T> type) throws ModelException {
        if (!inner.has(key)) {
            return null;
        }
        JSONArray array = inner.optJSONArray(key);
        if (array == null) {
            throw new ModelException("no list " + key);
        }
        CmObjectList<T> list = Factory.createList(type);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                throw new ModelException("no object in " + key);
            }
            list.add(Factory.create(item, type));
        }
        return list;
    }

    public static final class Factory {
        public static <T extends CmObject> T create(Class<T> type) {
            try {
                return type.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(type.getName(), e);
            }
        }

        public static <T extends CmObject> T create(JSONObject json, Class<T> type) {
            if (json == null) {
                return null;
            }
            T object = create(type);
            ((CmObject) object).inner = json;
            return object;
        }

        public static <T extends CmObject> CmObjectList<T> createList(Class<T> type) {
            return new CmObjectList<T>(type);
        }
    }
}
