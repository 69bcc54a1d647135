/*
 * Describes the UserModel entity to the ObjectBox store: entity id 8, nineteen properties
 * including the id key, the id getter and the cursor factory. Static fields are built once at
 * class load, and every interface method returns one of them. UserModelCursor reads the .id of
 * these Property fields to tag each value it writes, so the third constructor argument decides
 * which stored property a field maps to.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserModel_ implements EntityInfo<UserModel> {

    public static final String __ENTITY_NAME = "UserModel";
    public static final int __ENTITY_ID = 8;
    public static final String __DB_NAME = "UserModel";
    public static final Class<UserModel> __ENTITY_CLASS = UserModel.class;
    public static final CursorFactory<UserModel> __CURSOR_FACTORY = new UserModelCursor.Factory();
    @Internal
    static final UserModelIdGetter __ID_GETTER = new UserModelIdGetter();
    /**
     * Declared before the Property fields, which take __INSTANCE as their owner. Placed after
     * them, it would still be null when they are built.
     */
    public static final UserModel_ __INSTANCE = new UserModel_();

    /**
     * The arguments are owner, position, property id, Java type and name. The true and "id" mark
     * the key property that getIdProperty returns.
     */
    public static final Property<UserModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<UserModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<UserModel> token = new Property<>(__INSTANCE, 2, 3, String.class, "token");
    public static final Property<UserModel> username = new Property<>(__INSTANCE, 3, 4, String.class, "username");
    public static final Property<UserModel> address = new Property<>(__INSTANCE, 4, 5, String.class, "address");
    public static final Property<UserModel> phone = new Property<>(__INSTANCE, 5, 6, String.class, "phone");
    public static final Property<UserModel> mail = new Property<>(__INSTANCE, 6, 7, String.class, "mail");
    public static final Property<UserModel> avator = new Property<>(__INSTANCE, 7, 8, String.class, "avator");
    public static final Property<UserModel> py = new Property<>(__INSTANCE, 8, 9, String.class, "py");
    /**
     * Integer, but UserModel.getIntegral never yields null, so the cursor always sends a value for
     * this property.
     */
    public static final Property<UserModel> integral = new Property<>(__INSTANCE, 9, 10, Integer.class, "integral");
    public static final Property<UserModel> birthday = new Property<>(__INSTANCE, 10, 11, String.class, "birthday");
    public static final Property<UserModel> hobby = new Property<>(__INSTANCE, 11, 12, String.class, "hobby");
    public static final Property<UserModel> occupation = new Property<>(__INSTANCE, 12, 13, String.class, "occupation");
    public static final Property<UserModel> marital = new Property<>(__INSTANCE, 13, 14, Integer.class, "marital");
    public static final Property<UserModel> sex = new Property<>(__INSTANCE, 14, 15, Integer.class, "sex");
    public static final Property<UserModel> identity = new Property<>(__INSTANCE, 15, 16, String.class, "identity");
    public static final Property<UserModel> userId = new Property<>(__INSTANCE, 16, 17, String.class, "userId");
    /**
     * Position and property id differ here: day sits at position 17 but has id 19, while isVIP
     * below sits at 18 with id 18. UserModelCursor writes with the id, not the position, so
     * renumbering either one to match field order would send writes to a different stored
     * property.
     */
    public static final Property<UserModel> day = new Property<>(__INSTANCE, 17, 19, Integer.class, "day");
    /**
     * Uses boolean.class to match the primitive field, so this property always has a value.
     */
    public static final Property<UserModel> isVIP = new Property<>(__INSTANCE, 18, 18, boolean.class, "isVIP");

    @SuppressWarnings("unchecked")
    public static final Property<UserModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            token,
            username,
            address,
            phone,
            mail,
            avator,
            py,
            integral,
            birthday,
            hobby,
            occupation,
            marital,
            sex,
            identity,
            userId,
            day,
            isVIP
    };

    public static final Property<UserModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID.
        return 8;
    }

    @Override
    public Class<UserModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<UserModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class UserModelIdGetter implements IdGetter<UserModel> {
        @Override
        public long getId(UserModel object) {
            // Called through UserModelCursor.getId to read the key from an object.
            return object.getId();
        }
    }
}
