/*
 * Bean pairing a display name with its id, both held as Strings and set together through the
 * constructor.
 */
package com.obnonix.app.Model;

/**
 * A reason offered for closing the account.
 */
public class CauseModel {
    private String dictionaryName;
    private String dictionaryId;

    /**
     * The name comes first, then the id; both are Strings, so swapping them still compiles.
     */
    public CauseModel(String dictionaryName, String dictionaryId) {
        this.dictionaryName = dictionaryName;
        this.dictionaryId = dictionaryId;
    }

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
