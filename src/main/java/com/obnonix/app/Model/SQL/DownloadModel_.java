/*
 * Describes the DownloadModel entity to the ObjectBox store: its name, its entity id 3, its 14
 * properties and which one is the key. The store reads all of this through the EntityInfo getters,
 * and DownloadModelCursor reads the Property ids from here when it writes. The shared __ID_GETTER
 * lets both this class and the cursor read the key the same way.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DownloadModel_ implements EntityInfo<DownloadModel> {

    public static final String __DB_NAME = "DownloadModel";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "DownloadModel";

    public static final Class<DownloadModel> __ENTITY_CLASS = DownloadModel.class;

    /**
     * Links this entity to DownloadModelCursor.Factory, which the store uses to build cursors for
     * put and read.
     */
    public static final CursorFactory<DownloadModel> __CURSOR_FACTORY = new DownloadModelCursor.Factory();

    @Internal

    static final DownloadModelIdGetter __ID_GETTER = new DownloadModelIdGetter();

    /**
     * Declared before the Property fields so they receive a non-null entity during static
     * initialization, which runs in text order.
     */
    public final static DownloadModel_ __INSTANCE = new DownloadModel_();

    /**
     * The ordinal is 0 and the model id is 1; the true flag marks this long field as the object
     * key.
     */
    public final static Property<DownloadModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DownloadModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    /**
     * Sits at ordinal 2 but has property id 12, one of several places where the id and the
     * position differ.
     */
    public final static Property<DownloadModel> bookId = new Property<>(__INSTANCE, 2, 12, String.class, "bookId");

    public final static Property<DownloadModel> downloadId = new Property<>(__INSTANCE, 3, 3, String.class, "downloadId");

    public final static Property<DownloadModel> url = new Property<>(__INSTANCE, 4, 4, String.class, "url");

    public final static Property<DownloadModel> fileName = new Property<>(__INSTANCE, 5, 5, String.class, "fileName");

    public final static Property<DownloadModel> downloadType = new Property<>(__INSTANCE, 6, 6, String.class, "downloadType");

    public final static Property<DownloadModel> bookDetailGson = new Property<>(__INSTANCE, 7, 13, String.class, "bookDetailGson");

    public final static Property<DownloadModel> coverImage = new Property<>(__INSTANCE, 8, 14, String.class, "coverImage");

    /**
     * The numeric fields have lower ids than some strings, for example status ordinal 9 with id 7.
     * Nothing may assume ids rise with position.
     */
    public final static Property<DownloadModel> status = new Property<>(__INSTANCE, 9, 7, int.class, "status");

    public final static Property<DownloadModel> speed = new Property<>(__INSTANCE, 10, 8, int.class, "speed");

    public final static Property<DownloadModel> totalBytes = new Property<>(__INSTANCE, 11, 9, int.class, "totalBytes");

    public final static Property<DownloadModel> soFarBytes = new Property<>(__INSTANCE, 12, 10, int.class, "soFarBytes");

    /**
     * This is the only float property, which matches the single float slot the cursor fills.
     */
    public final static Property<DownloadModel> percent = new Property<>(__INSTANCE, 13, 11, float.class, "percent");

    /**
     * Listed in ordinal order 0 to 13, so index i holds the Property whose ordinal is i.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DownloadModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            bookId,
            downloadId,
            url,
            fileName,
            downloadType,
            bookDetailGson,
            coverImage,
            status,
            speed,
            totalBytes,
            soFarBytes,
            percent
    };

    public final static Property<DownloadModel> __ID_PROPERTY = id;

    @Override
    public Class<DownloadModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DownloadModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DownloadModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DownloadModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DownloadModel> getCursorFactory() {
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
    static final class DownloadModelIdGetter implements IdGetter<DownloadModel> {
        @Override
        public long getId(DownloadModel object) {
            return object.getId();
        }
    }
}
