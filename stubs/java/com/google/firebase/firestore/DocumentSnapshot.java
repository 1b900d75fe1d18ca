// Stand-in for Firebase Firestore's DocumentSnapshot: the fields of one document, as read from
// JSON (objects become Maps, arrays Lists).
package com.google.firebase.firestore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentSnapshot {
    /** How server timestamps that are not yet known are returned; the JSON documents have none. */
    public enum ServerTimestampBehavior {
        NONE
    }

    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /** The field's value (Map, List, Number, Boolean or String), or null when it is missing. */
    public Object get(String field, ServerTimestampBehavior serverTimestampBehavior) {
        // A dotted field path is read here as one key, while the real snapshot reaches into nested
        // fields; the server timestamp behavior is ignored.
        return data.get(field);
    }

    /** The field's value as valueType, or null when it is missing; another type throws. */
    public <T> T get(String field, Class<T> valueType) {
        // Whole JSON numbers that fit in an int arrive as Integer, so asking for Long.class throws
        // here, while real Firestore integers come back as Long.
        return valueType.cast(data.get(field));
    }

    /** The numeric field as a Long, or null when it is missing; a non-number throws. */
    public Long getLong(String field) {
        Number value = get(field, Number.class);
        return value == null ? null : value.longValue();
    }

    static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value;
    }
}
