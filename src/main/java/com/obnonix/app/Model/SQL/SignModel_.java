/*
 * Describes the SignModel entity to the ObjectBox store: entity id 7, ten properties including the
 * id key, and the id getter and cursor factory used for reads and writes. SignModelCursor reads
 * the .id of several Property fields here to tag the values it writes, so the numbers in these
 * constructors decide where each field is stored. Static fields are created at class load, and the
 * interface methods return those shared instances.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SignModel_ implements EntityInfo<SignModel> {

    public static final String __ENTITY_NAME = "SignModel";
    public static final int __ENTITY_ID = 7;
    public static final String __DB_NAME = "SignModel";
    public static final Class<SignModel> __ENTITY_CLASS = SignModel.class;
    public static final CursorFactory<SignModel> __CURSOR_FACTORY = new SignModelCursor.Factory();
    @Internal
    static final SignModelIdGetter __ID_GETTER = new SignModelIdGetter();
    /**
     * Must stay above the Property fields, which take __INSTANCE as their owner. Placed after
     * them, it would still be null when they are constructed.
     */
    public static final SignModel_ __INSTANCE = new SignModel_();

    /**
     * The arguments are owner, position in __ALL_PROPERTIES, property id, Java type and name. The
     * extra true and "id" mark this as the key property returned by getIdProperty.
     */
    public static final Property<SignModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<SignModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<SignModel> image = new Property<>(__INSTANCE, 2, 3, String.class, "image");
    public static final Property<SignModel> sentence = new Property<>(__INSTANCE, 3, 4, String.class, "sentence");
    public static final Property<SignModel> sentenceSrc = new Property<>(__INSTANCE, 4, 5, String.class, "sentenceSrc");
    /**
     * Typed Integer rather than int, so the value may be null. In that case SignModelCursor passes
     * id 0 and leaves the value out.
     */
    public static final Property<SignModel> totalIntegral = new Property<>(__INSTANCE, 5, 6, Integer.class, "totalIntegral");
    public static final Property<SignModel> dates = new Property<>(__INSTANCE, 6, 7, String.class, "dates");
    /**
     * Also nullable Integer, handled the same way as totalIntegral when written.
     */
    public static final Property<SignModel> day = new Property<>(__INSTANCE, 7, 8, Integer.class, "day");
    public static final Property<SignModel> integral = new Property<>(__INSTANCE, 8, 9, String.class, "integral");
    public static final Property<SignModel> lastDate = new Property<>(__INSTANCE, 9, 10, String.class, "lastDate");

    @SuppressWarnings("unchecked")
    public static final Property<SignModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            image,
            sentence,
            sentenceSrc,
            totalIntegral,
            dates,
            day,
            integral,
            lastDate
    };

    public static final Property<SignModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID.
        return 7;
    }

    @Override
    public Class<SignModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SignModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SignModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SignModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SignModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class SignModelIdGetter implements IdGetter<SignModel> {
        @Override
        public long getId(SignModel object) {
            // Used by SignModelCursor.getId to read an object's key.
            return object.getId();
        }
    }
}
