/*
 * Describes the ShareCardPicModel entity to the ObjectBox store: its name, numeric entity id, four
 * stored properties, how to read an object's id, and which cursor to use for it. All static fields
 * are built once when the class loads. The interface methods return those same instances, so every
 * caller shares one descriptor.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ShareCardPicModel_ implements EntityInfo<ShareCardPicModel> {

    public static final String __ENTITY_NAME = "ShareCardPicModel";
    public static final int __ENTITY_ID = 6;
    public static final String __DB_NAME = "ShareCardPicModel";
    public static final Class<ShareCardPicModel> __ENTITY_CLASS = ShareCardPicModel.class;
    /**
     * Supplies the cursor type for this entity's reads and writes; getCursorFactory hands back
     * this one instance.
     */
    public static final CursorFactory<ShareCardPicModel> __CURSOR_FACTORY = new ShareCardPicModelCursor.Factory();
    @Internal
    static final ShareCardPicModelIdGetter __ID_GETTER = new ShareCardPicModelIdGetter();
    /**
     * Declared before the Property fields because each of them takes __INSTANCE as its owner. If
     * it were moved below them, it would still be null when they are built.
     */
    public static final ShareCardPicModel_ __INSTANCE = new ShareCardPicModel_();

    /**
     * The arguments are owner, position in __ALL_PROPERTIES, property id, Java type and name. The
     * trailing true and "id" mark this as the key property, which __ID_PROPERTY also points to.
     */
    public static final Property<ShareCardPicModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ShareCardPicModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<ShareCardPicModel> imagesJson = new Property<>(__INSTANCE, 2, 3, String.class, "imagesJson");
    public static final Property<ShareCardPicModel> date = new Property<>(__INSTANCE, 3, 4, String.class, "date");

    @SuppressWarnings("unchecked")
    public static final Property<ShareCardPicModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            imagesJson,
            date
    };

    public static final Property<ShareCardPicModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID.
        return 6;
    }

    @Override
    public Class<ShareCardPicModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ShareCardPicModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ShareCardPicModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ShareCardPicModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ShareCardPicModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class ShareCardPicModelIdGetter implements IdGetter<ShareCardPicModel> {
        @Override
        public long getId(ShareCardPicModel object) {
            // Reads the key from the object through its own getId.
            return object.getId();
        }
    }
}
