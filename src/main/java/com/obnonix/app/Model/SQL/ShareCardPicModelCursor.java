/*
 * Saves ShareCardPicModel objects through the native cursor. put reads the three string fields,
 * fills the three string slots of one collect call, and copies the returned id onto the entity.
 * Factory creates this cursor when the store opens one for this entity.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ShareCardPicModelCursor extends Cursor<ShareCardPicModel> {
    private static final ShareCardPicModel_.ShareCardPicModelIdGetter ID_GETTER = ShareCardPicModel_.__ID_GETTER;

    private static final int __ID_TAG = ShareCardPicModel_.TAG.id;
    private static final int __ID_imagesJson = ShareCardPicModel_.imagesJson.id;
    private static final int __ID_date = ShareCardPicModel_.date.id;

    public ShareCardPicModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ShareCardPicModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ShareCardPicModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ShareCardPicModel entity) {
        String TAG = entity.getTAG();
        // Each null string maps to slot id 0, which the native call skips, so nulls are not
        // written.
        int __id2 = TAG != null ? __ID_TAG : 0;
        String imagesJson = entity.getImagesJson();
        int __id3 = imagesJson != null ? __ID_imagesJson : 0;
        String date = entity.getDate();
        int __id4 = date != null ? __ID_date : 0;

        // Flags 3 mark this single call as both first and final for the object, because all three
        // strings fit in the call's three string slots. The byte-array, long, int, float and
        // double slots all stay at id 0.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id2, TAG,
                __id3, imagesJson,
                __id4, date,
                0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F,
                0, 0.0);
        // Copying the id back lets a repeated put of this object update it rather than insert
        // another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<ShareCardPicModel> {
        @Override
        public Cursor<ShareCardPicModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ShareCardPicModelCursor(tx, cursor, boxStore);
        }
    }
}
