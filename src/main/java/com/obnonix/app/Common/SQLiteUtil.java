package com.obnonix.app.Common;

import com.obnonix.app.App.MyApp;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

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
     * Removes the rows whose property equals str exactly (so removing book "1" leaves book "12").
     * */
    public static <T> void remove(Class<T> classT, Property property, String str){
        Box<T> box = MyApp.getBoxStore().boxFor(classT);
        List<T> list = box.query().equal(property, str, QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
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
     * Uses the same exact match as remove. Callers always get a non-null list, which may be
     * empty.
     */
    public static <T> List<T> check(Class<T> classT, Property property, String str){
        Box<T> box = MyApp.getBoxStore().boxFor(classT);
        List<T> list = box.query().equal(property, str, QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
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
