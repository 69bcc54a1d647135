/*
 * Describes the OfflineModel entity to the store. It gives the entity's names, entity id 10, its
 * three properties id, url and json, and how to read an object's id and create its cursor. The
 * static Property fields also serve as handles in queries and give OfflineModelCursor its slot
 * ids. The ids here must match the OfflineModel entry in MyObjectBox.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "OfflineModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class OfflineModel_ implements EntityInfo<OfflineModel> {
    public static final String __DB_NAME = "OfflineModel";
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "OfflineModel";
    public static final Class<OfflineModel> __ENTITY_CLASS = OfflineModel.class;
    public static final CursorFactory<OfflineModel> __CURSOR_FACTORY = new OfflineModelCursor.Factory();
    @Internal
    static final OfflineModelIdGetter __ID_GETTER = new OfflineModelIdGetter();
    /**
     * This is declared before the Property fields because static fields initialize in textual
     * order and each Property takes this instance as its owner. Moving it below them would hand
     * them null.
     */
    public static final OfflineModel_ __INSTANCE = new OfflineModel_();

    /**
     * The arguments are the owner, the ordinal in __ALL_PROPERTIES (0), the model property id (1),
     * the Java type and the name. The trailing true marks id as the key and gives its database
     * name.
     */
    public final static Property<OfflineModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<OfflineModel> url = new Property<>(__INSTANCE, 1, 2, String.class, "url");

    public final static Property<OfflineModel> json = new Property<>(__INSTANCE, 2, 3, String.class, "json");

    /**
     * Entries must follow the ordinals 0, 1 and 2 given as the second argument of each Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<OfflineModel>[] __ALL_PROPERTIES = new Property[] {
        id,
        url,
        json
    };

    public final static Property<OfflineModel> __ID_PROPERTY = id;

    @Override
    public Class<OfflineModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<OfflineModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OfflineModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OfflineModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OfflineModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    static final class OfflineModelIdGetter implements IdGetter<OfflineModel> {
        @Override
        public long getId(OfflineModel object) {
            // OfflineModelCursor.getId goes through this; 0 means the object has not been stored
            // yet.
            return object.getId();
        }
    }
}
