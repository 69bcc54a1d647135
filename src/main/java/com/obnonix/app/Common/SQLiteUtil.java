package com.obnonix.app.Common;

import com.obnonix.app.App.MyApp;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;

public class SQLiteUtil {
    /**
     * Stores the entity in the box for its runtime class and returns the id ObjectBox assigned or
     * kept. edit below does exactly the same.
     */
    public static <T> long save(T t){
        Box<T> box = (Box<T>) MyApp.getBoxStore().boxFor(t.getClass());
        return box.put(t);
    }
    /*
     * 删 Remove
     * */
    public static <T> void remove(Class<T> classT, Property property, String str){
        Box<T> box = MyApp.getBoxStore().boxFor(classT);
        List<T> list = box.query().startsWith(property, str).build().find(); //模糊查询
        if (list == null){
            list = new ArrayList<>();
        }
        box.remove(list);
    }

    public static <T> void remove(Class<T> classT, long... ids){
        Box<T> box = MyApp.getBoxStore().boxFor(classT);
        box.remove(ids);
    }

    /**
     * Uses the same prefix match as remove. Callers always get a non-null list, which may be
     * empty.
     */
    public static <T> List<T> check(Class<T> classT, Property property, String str){
        Box<T> box = MyApp.getBoxStore().boxFor(classT);
        List<T> list = box.query().startsWith(property, str).build().find(); //模糊查询
        if (list == null){
            list = new ArrayList<>();
        }
        return list;
    }
    /*
     * 改 Edit
     * */
    public static <T> long edit(T t){
        Box<T> box = (Box<T>) MyApp.getBoxStore().boxFor(t.getClass());
        return box.put(t);
    }
}
