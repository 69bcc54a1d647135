/*
 * Bean for a category: an int id and a display name, built either empty or directly with both
 * values.
 */
package com.obnonix.app.Dao;

/**
 * A course category (public/course/type).
 */
public class TypeModel {
    private int id;
    private String name;

    public TypeModel() {
    }

    public TypeModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
