/*
 * Writes a UserModel into the ObjectBox store through a native cursor. put reads every field
 * through the entity's getters, so getter defaults and "null" stripping are what get saved. It
 * sends the values in four calls. First come three collect400000 calls of four strings each; the
 * first is flagged PUT_FLAG_FIRST and the others 0. Then a collect313311 call flagged
 * PUT_FLAG_COMPLETE sends the last string and the numeric and boolean fields. That final call also
 * carries the entity's current id and returns the resulting id, which put writes back to the
 * entity.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class UserModelCursor extends Cursor<UserModel> {
    private static final UserModel_.UserModelIdGetter ID_GETTER = UserModel_.__ID_GETTER;


    /**
     * Property ids are read once from UserModel_. There, day resolves to 19 and isVIP to 18, so
     * these ids do not follow field order.
     */
    private final static int __ID_TAG = UserModel_.TAG.id;
    private final static int __ID_token = UserModel_.token.id;
    private final static int __ID_username = UserModel_.username.id;
    private final static int __ID_address = UserModel_.address.id;
    private final static int __ID_phone = UserModel_.phone.id;
    private final static int __ID_mail = UserModel_.mail.id;
    private final static int __ID_avator = UserModel_.avator.id;
    private final static int __ID_py = UserModel_.py.id;
    private final static int __ID_integral = UserModel_.integral.id;
    private final static int __ID_birthday = UserModel_.birthday.id;
    private final static int __ID_hobby = UserModel_.hobby.id;
    private final static int __ID_occupation = UserModel_.occupation.id;
    private final static int __ID_marital = UserModel_.marital.id;
    private final static int __ID_sex = UserModel_.sex.id;
    private final static int __ID_identity = UserModel_.identity.id;
    private final static int __ID_userId = UserModel_.userId.id;
    private final static int __ID_day = UserModel_.day.id;
    private final static int __ID_isVIP = UserModel_.isVIP.id;

    public UserModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(UserModel entity) {
        // An id of 0 makes the native call skip the value, so null strings are left out of the
        // record rather than written.
        String TAG = entity.getTAG();
        int __id1 = TAG != null ? __ID_TAG : 0;
        String token = entity.getToken();
        int __id2 = token != null ? __ID_token : 0;
        String username = entity.getUsername();
        int __id3 = username != null ? __ID_username : 0;
        // getAddress never returns null or "", so __id4 is always __ID_address and a missing
        // address is stored as the default text.
        String address = entity.getAddress();
        int __id4 = address != null ? __ID_address : 0;

        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
                __id1, TAG, __id2, token, __id3, username, __id4, address);

        String phone = entity.getPhone();
        int __id5 = phone != null ? __ID_phone : 0;
        String mail = entity.getMail();
        int __id6 = mail != null ? __ID_mail : 0;
        String avator = entity.getAvator();
        int __id7 = avator != null ? __ID_avator : 0;
        String py = entity.getPy();
        int __id8 = py != null ? __ID_py : 0;

        // A middle call: flag 0 neither starts nor completes the write; it only adds four more
        // string values.
        collect400000(cursor, 0, 0,
                __id5, phone, __id6, mail, __id7, avator, __id8, py);

        // getBirthday never returns null, so __id10 is always set. hobby, occupation and identity
        // can still be null and be skipped.
        String birthday = entity.getBirthday();
        int __id10 = birthday != null ? __ID_birthday : 0;
        String hobby = entity.getHobby();
        int __id11 = hobby != null ? __ID_hobby : 0;
        String occupation = entity.getOccupation();
        int __id12 = occupation != null ? __ID_occupation : 0;
        String identity = entity.getIdentity();
        int __id16 = identity != null ? __ID_identity : 0;

        collect400000(cursor, 0, 0,
                __id10, birthday, __id11, hobby, __id12, occupation, __id16, identity);

        String userId = entity.getUserId();
        int __id17 = userId != null ? __ID_userId : 0;
        // getIntegral, getMarital and getSex never return null, so __id9, __id13 and __id14 are
        // always nonzero; only day can be left out here.
        Integer integral = entity.getIntegral();
        int __id9 = integral != null ? __ID_integral : 0;
        Integer marital = entity.getMarital();
        int __id13 = marital != null ? __ID_marital : 0;
        Integer sex = entity.getSex();
        int __id14 = sex != null ? __ID_sex : 0;
        Integer day = entity.getDay();
        int __id18 = day != null ? __ID_day : 0;

        // userId is the only string in this call, so the other two string slots and the byte-array
        // slot are passed with id 0. Each Integer is unboxed only when its id is nonzero, which
        // keeps a null day from throwing a NullPointerException. isVIP has no null case and is
        // sent as 1 or 0.
        long __assignedId = collect313311(cursor, entity.getId(), Cursor.PUT_FLAG_COMPLETE,
                __id17, userId, 0, null, 0, null, 0, null,
                __id9, __id9 != 0 ? integral : 0, __id13, __id13 != 0 ? marital : 0,
                __id14, __id14 != 0 ? sex : 0, __id18, __id18 != 0 ? day : 0,
                __ID_isVIP, entity.isVIP() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // Writing the resulting id back means a later put of the same object updates this record
        // instead of adding a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<UserModel> {
        @Override
        public Cursor<UserModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserModelCursor(tx, cursor, boxStore);
        }
    }
}
