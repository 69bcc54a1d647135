// Stand-in for the LeanCloud SDK: one object of a class, held in AVOSCloud's in-memory store.
package com.avos.avoscloud;

import java.util.HashMap;
import java.util.Map;

public class AVObject {
    private final String className;
    private final Map<String, Object> values = new HashMap<>();

    public AVObject(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public void save() {
        synchronized (AVOSCloud.objects) {
            if (!AVOSCloud.objects.contains(this)) {
                AVOSCloud.objects.add(this);
            }
        }
    }
}
