/*
 * Wraps a list of id and name pairs under data. getData returns the same list object that was set,
 * or null if none was, so callers must check it before iterating.
 */
package com.obnonix.app.Model;

import java.util.List;

/**
 * The top moment types (app/fans/type/top).
 */
public class FansTopTypeModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;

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
}
