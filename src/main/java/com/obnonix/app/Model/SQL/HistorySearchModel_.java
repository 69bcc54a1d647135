/*
 * Describes the HistorySearchModel entity to the ObjectBox store: its name, its entity id 4, four
 * properties with id as the key, an id getter and a cursor factory. The store and
 * HistorySearchModelCursor read these static fields; none of them changes after class load.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class HistorySearchModel_ implements EntityInfo<HistorySearchModel> {

    public static final String __DB_NAME = "HistorySearchModel";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "HistorySearchModel";

    public static final Class<HistorySearchModel> __ENTITY_CLASS = HistorySearchModel.class;

    /**
     * Writes for this entity go through HistorySearchModelCursor, created by its nested Factory.
     */
    public static final CursorFactory<HistorySearchModel> __CURSOR_FACTORY = new HistorySearchModelCursor.Factory();

    @Internal

    static final HistorySearchModelIdGetter __ID_GETTER = new HistorySearchModelIdGetter();

    /**
     * Must come before the Property fields, since their initializers pass it and Java runs static
     * initializers in text order.
     */
    public final static HistorySearchModel_ __INSTANCE = new HistorySearchModel_();

    /**
     * The true flag marks this long field as the key at ordinal 0 with model id 1.
     */
    public final static Property<HistorySearchModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<HistorySearchModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public final static Property<HistorySearchModel> keyword = new Property<>(__INSTANCE, 2, 3, String.class, "keyword");

    public final static Property<HistorySearchModel> searchType = new Property<>(__INSTANCE, 3, 4, String.class, "searchType");

    /**
     * Ordinal i sits at index i, so position lookups by ordinal land on the matching Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HistorySearchModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            keyword,
            searchType
    };

    public final static Property<HistorySearchModel> __ID_PROPERTY = id;

    @Override
    public Class<HistorySearchModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<HistorySearchModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HistorySearchModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HistorySearchModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HistorySearchModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class HistorySearchModelIdGetter implements IdGetter<HistorySearchModel> {
        @Override
        public long getId(HistorySearchModel object) {
            return object.getId();
        }
    }
}
