/*
 * Holds the dictionary list reply that offers reasons for closing an account: a list of entries,
 * each pairing an id with its name text. Gson fills it through the fields.
 */
package com.obnonix.app.Model;

import java.util.List;

/**
 * The reasons to close an account (app/dictionary/getList).
 */
public class RemoveCauseModel {
    /**
     * Stays null until a reply or setData fills it, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One reason. dictionaryId identifies it and dictionaryName is its text, both kept as strings.
     */
    public static class DataBean {
        private String dictionaryName;
        private String dictionaryId;

        public String getDictionaryName() {
            return dictionaryName;
        }

        public void setDictionaryName(String dictionaryName) {
            this.dictionaryName = dictionaryName;
        }

        public String getDictionaryId() {
            return dictionaryId;
        }

        public void setDictionaryId(String dictionaryId) {
            this.dictionaryId = dictionaryId;
        }
    }
}
