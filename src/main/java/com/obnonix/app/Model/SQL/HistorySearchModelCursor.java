/*
 * Stores HistorySearchModel objects in ObjectBox. put gathers the three strings and writes them,
 * together with the key, in one native call. The call returns the stored id, which is copied back
 * into the entity.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class HistorySearchModelCursor extends Cursor<HistorySearchModel> {
    private static final HistorySearchModel_.HistorySearchModelIdGetter ID_GETTER = HistorySearchModel_.__ID_GETTER;


    private final static int __ID_TAG = HistorySearchModel_.TAG.id;
    private final static int __ID_keyword = HistorySearchModel_.keyword.id;
    private final static int __ID_searchType = HistorySearchModel_.searchType.id;

    public HistorySearchModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HistorySearchModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HistorySearchModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(HistorySearchModel entity) {
        String TAG = entity.getTAG();
        // Null fields get property id 0 so the native side skips them instead of writing a null.
        int __id = TAG != null ? __ID_TAG : 0;
        String keyword = entity.getKeyword();
        int __id2 = keyword != null ? __ID_keyword : 0;
        String searchType = entity.getSearchType();
        int __id3 = searchType != null ? __ID_searchType : 0;
        // Flags 3 combines first (1) and complete (2), because all three strings fit the three
        // string slots of one call. Every numeric slot passes id 0 and is ignored. A key of 0
        // makes the store assign a new id.
        long collect313311 = collect313311(this.cursor, entity.getId(), 3, __id, TAG, __id2, keyword, __id3, searchType, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        entity.setId(collect313311);
        return collect313311;
    }

    @Internal

    static final class Factory implements CursorFactory<HistorySearchModel> {
        @Override
        public Cursor<HistorySearchModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HistorySearchModelCursor(tx, cursor, boxStore);
        }
    }
}
