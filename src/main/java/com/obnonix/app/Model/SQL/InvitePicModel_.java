/*
 * Describes the InvitePicModel entity to the ObjectBox store: the name, entity id 9, three
 * properties with id as the key, the id getter and the cursor factory. The store reads these
 * through the EntityInfo getters, and InvitePicModelCursor takes its property ids from the
 * Property fields here.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class InvitePicModel_ implements EntityInfo<InvitePicModel> {

    public static final String __DB_NAME = "InvitePicModel";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "InvitePicModel";

    public static final Class<InvitePicModel> __ENTITY_CLASS = InvitePicModel.class;

    public static final CursorFactory<InvitePicModel> __CURSOR_FACTORY = new InvitePicModelCursor.Factory();

    @Internal

    static final InvitePicModelIdGetter __ID_GETTER = new InvitePicModelIdGetter();

    /**
     * Declared ahead of the Property fields because their static initializers pass it as the
     * owning entity, and Java runs those in text order.
     */
    public final static InvitePicModel_ __INSTANCE = new InvitePicModel_();

    public final static Property<InvitePicModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<InvitePicModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    /**
     * Its property id 3 is the value the cursor passes with the string, or 0 when the string is
     * null.
     */
    public final static Property<InvitePicModel> picBase64Str = new Property<>(__INSTANCE, 2, 3, String.class, "picBase64Str");

    /**
     * Kept in ordinal order 0 to 2, so each Property's ordinal is its index here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<InvitePicModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            picBase64Str
    };

    public final static Property<InvitePicModel> __ID_PROPERTY = id;

    @Override
    public Class<InvitePicModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<InvitePicModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<InvitePicModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<InvitePicModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<InvitePicModel> getCursorFactory() {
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
    static final class InvitePicModelIdGetter implements IdGetter<InvitePicModel> {
        @Override
        public long getId(InvitePicModel object) {
            return object.getId();
        }
    }
}
