/*
 * Stores InvitePicModel objects in ObjectBox. put passes the two string fields and the key to one
 * native call that both opens and completes the write, then copies the returned id into the
 * entity. The property ids it uses come from InvitePicModel_.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class InvitePicModelCursor extends Cursor<InvitePicModel> {
    private static final InvitePicModel_.InvitePicModelIdGetter ID_GETTER = InvitePicModel_.__ID_GETTER;


    private final static int __ID_TAG = InvitePicModel_.TAG.id;
    private final static int __ID_picBase64Str = InvitePicModel_.picBase64Str.id;

    public InvitePicModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, InvitePicModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(InvitePicModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(InvitePicModel entity) {
        String TAG = entity.getTAG();
        int __id = TAG != null ? __ID_TAG : 0;
        String picBase64Str = entity.getPicBase64Str();
        // Flags 3 opens and completes the put in one step. Each null string sends property id 0
        // and stays unwritten, the third string slot and all numeric slots are unused with id 0,
        // and a key of 0 makes the store assign a new id.
        long collect313311 = collect313311(this.cursor, entity.getId(), 3, __id, TAG, picBase64Str != null ? __ID_picBase64Str : 0, picBase64Str, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        entity.setId(collect313311);
        return collect313311;
    }

    @Internal

    static final class Factory implements CursorFactory<InvitePicModel> {
        @Override
        public Cursor<InvitePicModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new InvitePicModelCursor(tx, cursor, boxStore);
        }
    }
}
