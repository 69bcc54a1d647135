/*
 * Tells the store how SettingConfig maps to its schema. It holds entity id 5, five properties with
 * ids 1 to 5 matching MyObjectBox, the id getter, and the factory that makes SettingConfigCursor.
 * Its static Property fields double as query handles, and SettingConfigCursor reads their ids to
 * fill its put call.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SettingConfig". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SettingConfig_ implements EntityInfo<SettingConfig> {
    public static final String __DB_NAME = "SettingConfig";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "SettingConfig";
    public static final Class<SettingConfig> __ENTITY_CLASS = SettingConfig.class;
    /**
     * getCursorFactory returns this, and the store calls it whenever it opens a cursor for this
     * entity.
     */
    public static final CursorFactory<SettingConfig> __CURSOR_FACTORY = new SettingConfigCursor.Factory();
    @Internal
    static final SettingConfigIdGetter __ID_GETTER = new SettingConfigIdGetter();
    /**
     * This must come before the Property fields: statics initialize top to bottom and each
     * Property receives this instance, so it has to exist first.
     */
    public static final SettingConfig_ __INSTANCE = new SettingConfig_();
    /**
     * The second and third arguments are the ordinal in __ALL_PROPERTIES (0) and the model
     * property id (1), and true flags the key property.
     */
    public final static Property<SettingConfig> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<SettingConfig> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public final static Property<SettingConfig> isRemindSign = new Property<>(__INSTANCE, 2, 3, boolean.class, "isRemindSign");
    public final static Property<SettingConfig> isAllowPlayWithMobileNetwork = new Property<>(__INSTANCE, 3, 4, boolean.class, "isAllowPlayWithMobileNetwork");
    public final static Property<SettingConfig> isAllowDownloadWithMobileNetwork = new Property<>(__INSTANCE, 4, 5, boolean.class, "isAllowDownloadWithMobileNetwork");
    /**
     * Entries stay in ordinal order, 0 through 4, matching the second argument of each Property
     * above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SettingConfig>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            isRemindSign,
            isAllowPlayWithMobileNetwork,
            isAllowDownloadWithMobileNetwork
    };
    public final static Property<SettingConfig> __ID_PROPERTY = id;

    @Override
    public Class<SettingConfig> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<SettingConfig>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SettingConfig> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SettingConfig> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SettingConfig> getCursorFactory() {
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
    static final class SettingConfigIdGetter implements IdGetter<SettingConfig> {
        @Override
        public long getId(SettingConfig object) {
            // Returns the id field as is, where 0 means the object has not been put yet.
            return object.getId();
        }
    }
}
