/*
 * ObjectBox metadata for AppConfig. It holds one Property per field, giving its index, property
 * id, Java type and name, plus the entity's name, entity id, id getter and cursor factory.
 * AppConfigCursor reads its property ids from here, and the EntityInfo methods hand these
 * constants to the library.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AppConfig_ implements EntityInfo<AppConfig> {

    // Must be initialized before the properties that reference it
    public static final AppConfig_ __INSTANCE = new AppConfig_();
    public static final Property<AppConfig>[] __ALL_PROPERTIES;
    /**
     * Each Property takes the entity info, an index, a property id, the Java type and the field
     * name. For id, the true flag marks it as the id property and the last argument is its
     * database name. Index and property id differ by one here: TAG has index 1 and id 2, so
     * AppConfigCursor tags TAG values with 2.
     */
    public static final Property<AppConfig> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<AppConfig> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<AppConfig> isFirstOpenApp = new Property<>(__INSTANCE, 2, 3, int.class, "isFirstOpenApp");
    public static final Property<AppConfig> playRank = new Property<>(__INSTANCE, 3, 4, int.class, "playRank");
    public static final Property<AppConfig> AudioId = new Property<>(__INSTANCE, 4, 5, String.class, "AudioId");
    public static final Property<AppConfig> AudioUrl = new Property<>(__INSTANCE, 5, 6, String.class, "AudioUrl");
    public static final Property<AppConfig> AudioImage = new Property<>(__INSTANCE, 6, 7, String.class, "AudioImage");
    public static final Property<AppConfig> AudioTitle = new Property<>(__INSTANCE, 7, 8, String.class, "AudioTitle");
    public static final Property<AppConfig> AudioProgress = new Property<>(__INSTANCE, 8, 9, int.class, "AudioProgress");
    public static final Property<AppConfig> AudioLong = new Property<>(__INSTANCE, 9, 10, int.class, "AudioLong");
    @Internal
    static final AppConfigIdGetter __ID_GETTER = new AppConfigIdGetter();
    public static final Property<AppConfig> __ID_PROPERTY = id;
    public static final Class<AppConfig> __ENTITY_CLASS = AppConfig.class;
    public static final String __ENTITY_NAME = "AppConfig";
    public static final String __DB_NAME = "AppConfig";
    public static final int __ENTITY_ID = 1;
    public static final CursorFactory<AppConfig> __CURSOR_FACTORY = new AppConfigCursor.Factory();

    static {
        // Static initializers run in text order, so by this block every Property field exists and
        // the array holds no nulls. Its order matches indexes 0 to 9.
        __ALL_PROPERTIES = new Property[]{id, TAG, isFirstOpenApp, playRank, AudioId, AudioUrl, AudioImage, AudioTitle, AudioProgress, AudioLong,};
    }

    @Override
    public Class<AppConfig> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AppConfig>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppConfig> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppConfig> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppConfig> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class AppConfigIdGetter implements IdGetter<AppConfig> {
        @Override
        public long getId(AppConfig object) {
            return object.getId();
        }
    }
}
