// Stand-in for the LeanCloud SDK: queries AVOSCloud's in-memory store and answers on the main thread.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVQuery<T extends AVObject> {
    private final String className;
    private final Map<String, Object> equals = new HashMap<>();

    public AVQuery(String className) {
        this.className = className;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        equals.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void findInBackground(final FindCallback<T> callback) {
        // Unlike LeanCloud, matching runs on the calling thread over local objects. Only the
        // callback is posted, and never with an error.
        final List<T> found = new ArrayList<>();
        synchronized (AVOSCloud.objects) {
            for (AVObject object : AVOSCloud.objects) {
                boolean match = object.getClassName().equals(className);
                for (Map.Entry<String, Object> e : equals.entrySet()) {
                    match &= e.getValue().equals(object.get(e.getKey()));
                }
                if (match) {
                    found.add((T) object);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(found, null);
            }
        });
    }
}
