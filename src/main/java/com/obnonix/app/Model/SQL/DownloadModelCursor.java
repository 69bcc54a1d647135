/*
 * Writes DownloadModel objects into the store for ObjectBox. put reads every field through its
 * getter and passes them to the native collect calls in three steps. The first call opens the
 * record, the second adds more strings, and the third adds the numbers, completes the write and
 * returns the key, which is then written back into the entity. Property ids come from
 * DownloadModel_, so that class must be loaded with matching definitions.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class DownloadModelCursor extends Cursor<DownloadModel> {
    /**
     * This is the same getter DownloadModel_ exposes, so getId here and in the entity info always
     * agree.
     */
    private static final DownloadModel_.DownloadModelIdGetter ID_GETTER = DownloadModel_.__ID_GETTER;


    /**
     * The model property ids are cached once at class load so put does not read the Property
     * objects on every write. For example, bookId resolves to 12, not its ordinal 2.
     */
    private final static int __ID_TAG = DownloadModel_.TAG.id;
    private final static int __ID_bookId = DownloadModel_.bookId.id;
    private final static int __ID_downloadId = DownloadModel_.downloadId.id;
    private final static int __ID_url = DownloadModel_.url.id;
    private final static int __ID_fileName = DownloadModel_.fileName.id;
    private final static int __ID_downloadType = DownloadModel_.downloadType.id;
    private final static int __ID_bookDetailGson = DownloadModel_.bookDetailGson.id;
    private final static int __ID_coverImage = DownloadModel_.coverImage.id;
    private final static int __ID_status = DownloadModel_.status.id;
    private final static int __ID_speed = DownloadModel_.speed.id;
    private final static int __ID_totalBytes = DownloadModel_.totalBytes.id;
    private final static int __ID_soFarBytes = DownloadModel_.soFarBytes.id;
    private final static int __ID_percent = DownloadModel_.percent.id;

    public DownloadModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DownloadModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DownloadModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DownloadModel entity) {
        // The string properties are staged in two partial calls; the last call writes the numbers and completes the put
        String TAG = entity.getTAG();
        // A null string passes property id 0, which tells the native call to leave that slot
        // unwritten rather than store a value.
        int __id = TAG != null ? __ID_TAG : 0;
        String bookId = entity.getBookId();
        int __id2 = bookId != null ? __ID_bookId : 0;
        String downloadId = entity.getDownloadId();
        int __id3 = downloadId != null ? __ID_downloadId : 0;
        String url = entity.getUrl();
        int __id4 = url != null ? __ID_url : 0;
        // The flags argument 1 is ObjectBox's "first" flag and opens a new put. The key is 0
        // because the id is only supplied on the completing call.
        collect400000(this.cursor, 0, 1, __id, TAG, __id2, bookId, __id3, downloadId, __id4, url);
        String fileName = entity.getFileName();
        int __id5 = fileName != null ? __ID_fileName : 0;
        String downloadType = entity.getDownloadType();
        int __id6 = downloadType != null ? __ID_downloadType : 0;
        String bookDetailGson = entity.getBookDetailGson();
        int __id7 = bookDetailGson != null ? __ID_bookDetailGson : 0;
        String coverImage = entity.getCoverImage();
        int __id8 = coverImage != null ? __ID_coverImage : 0;
        // A flags value of 0 marks a middle call, which adds four more strings to the record
        // opened above.
        collect400000(this.cursor, 0, 0, __id5, fileName, __id6, downloadType, __id7, bookDetailGson, __id8, coverImage);
        int status = entity.getStatus();
        int speed = entity.getSpeed();
        int totalBytes = entity.getTotalBytes();
        int soFarBytes = entity.getSoFarBytes();
        float percent = entity.getPercent();
        // Flag 2 completes the put, and entity.getId() is the key, so an id of 0 makes the store
        // assign a new one. Three int fields ride in the long slots, widened with a cast, because
        // only three int slots exist and soFarBytes takes one of them. The float slot carries
        // percent, and unused slots pass id 0.
        long collect313311 = collect313311(this.cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, __ID_status, (long) status, __ID_speed, (long) speed, __ID_totalBytes, (long) totalBytes, __ID_soFarBytes, soFarBytes, 0, 0, 0, 0, __ID_percent, percent, 0, 0.0d);
        // The returned key is copied back, so a new object learns its assigned id and a second put
        // updates it instead of inserting.
        entity.setId(collect313311);
        return collect313311;
    }

    @Internal

    static final class Factory implements CursorFactory<DownloadModel> {
        @Override
        public Cursor<DownloadModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DownloadModelCursor(tx, cursor, boxStore);
        }
    }
}
