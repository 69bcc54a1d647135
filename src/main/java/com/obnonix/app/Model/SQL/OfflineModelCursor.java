/*
 * Writes OfflineModel objects through the store's native cursor. put reads url and json off the
 * entity and passes them to the library's fixed-slot collect call. It then writes the id the store
 * assigns back onto the entity. The nested Factory is what OfflineModel_ gives the store so it can
 * create one such cursor per transaction.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class OfflineModelCursor extends Cursor<OfflineModel> {
    private static final OfflineModel_.OfflineModelIdGetter ID_GETTER = OfflineModel_.__ID_GETTER;

    private static final int __ID_url = OfflineModel_.url.id;
    private static final int __ID_json = OfflineModel_.json.id;

    public OfflineModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflineModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OfflineModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(OfflineModel entity) {
        String url = entity.getUrl();
        // A slot id of 0 makes the native call skip that value, so a null url is left out rather
        // than written.
        int __id2 = url != null ? __ID_url : 0;
        String json = entity.getJson();
        int __id3 = json != null ? __ID_json : 0;

        // Flags 3 mark this as both the first and the final call for the object. The slots take
        // three strings, one byte array, three longs, three ints, a float and a double, and only
        // two string slots are used. An entity id of 0 asks the store for a new id, while a
        // nonzero id overwrites that object.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id2, url,
                __id3, json,
                0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F,
                0, 0.0);
        // Writing the assigned id back makes a later put of the same object update it instead of
        // inserting a copy.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<OfflineModel> {
        @Override
        public Cursor<OfflineModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OfflineModelCursor(tx, cursor, boxStore);
        }
    }
}
