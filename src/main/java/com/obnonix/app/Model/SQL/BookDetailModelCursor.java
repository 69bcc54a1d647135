/*
 * ObjectBox cursor that writes BookDetailModel objects into the store. The static fields cache
 * each property id from BookDetailModel_. put sends twelve of the thirteen strings in three
 * four-slot collect calls: the first is flagged PUT_FLAG_FIRST and the next two use flag 0. A
 * final call adds bookId and five numeric properties with PUT_FLAG_COMPLETE. The id the store
 * returns is then set on the entity. Factory builds this cursor for a given transaction.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public  final class BookDetailModelCursor extends Cursor<BookDetailModel> {
    private static final BookDetailModel_.BookDetailModelIdGetter ID_GETTER = BookDetailModel_.__ID_GETTER;


    private static final int __ID_TAG = BookDetailModel_.TAG.id;
    private static final int __ID_name = BookDetailModel_.name.id;
    private static final int __ID_url = BookDetailModel_.url.id;
    private static final int __ID_lastPlay = BookDetailModel_.lastPlay.id;
    private static final int __ID_start = BookDetailModel_.start.id;
    private static final int __ID_comment = BookDetailModel_.comment.id;
    private static final int __ID_collect = BookDetailModel_.collect.id;
    private static final int __ID_image = BookDetailModel_.image.id;
    private static final int __ID_testUrl = BookDetailModel_.testUrl.id;
    private static final int __ID_iscollect = BookDetailModel_.iscollect.id;
    private static final int __ID_ishits = BookDetailModel_.ishits.id;
    private static final int __ID_fit = BookDetailModel_.fit.id;
    private static final int __ID_author = BookDetailModel_.author.id;
    private static final int __ID_play = BookDetailModel_.play.id;
    private static final int __ID_description = BookDetailModel_.description.id;
    private static final int __ID_times = BookDetailModel_.times.id;
    private static final int __ID_videoUrl = BookDetailModel_.videoUrl.id;
    private static final int __ID_bookId = BookDetailModel_.bookId.id;


    public BookDetailModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BookDetailModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BookDetailModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BookDetailModel entity) {
        String TAG = entity.getTAG();
        // A slot id of 0 makes the native call ignore that slot, so a null string is left out of
        // the stored object rather than written.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String url = entity.getUrl();
        int __id3 = url != null ? __ID_url : 0;
        String lastPlay = entity.getLastPlay();
        int __id4 = lastPlay != null ? __ID_lastPlay : 0;
        // Opens the record; each following call up to PUT_FLAG_COMPLETE adds fields to this same
        // record, so the calls must run in this order.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, TAG, __id2, name, __id3, url, __id4, lastPlay);

        String image = entity.getImage();
        int __id8 = image != null ? __ID_image : 0;
        String testUrl = entity.getTestUrl();
        int __id9 = testUrl != null ? __ID_testUrl : 0;
        String fit = entity.getFit();
        int __id12 = fit != null ? __ID_fit : 0;
        String author = entity.getAuthor();
        int __id13 = author != null ? __ID_author : 0;
        // Flag 0 marks a middle call that adds four more strings to the open record without
        // starting or finishing it.
        collect400000(cursor, 0, 0, __id8, image, __id9, testUrl, __id12, fit, __id13, author);

        String play = entity.getPlay();
        int __id14 = play != null ? __ID_play : 0;
        String description = entity.getDescription();
        int __id15 = description != null ? __ID_description : 0;
        String times = entity.getTimes();
        int __id17 = times != null ? __ID_times : 0;
        String videoUrl = entity.getVideoUrl();
        int __id18 = videoUrl != null ? __ID_videoUrl : 0;
        collect400000(cursor, 0, 0, __id14, play, __id15, description, __id17, times, __id18, videoUrl);

        String bookId = entity.getBookId();
        int __id19 = bookId != null ? __ID_bookId : 0;

        // Closing call: bookId fills the one string slot used, the other string and byte-array
        // slots are passed as 0 and null, and start, comment, collect, iscollect and ishits fill
        // five numeric slots, with zero pairs for the rest. The store returns the entity's own id
        // if it is nonzero, otherwise a newly assigned one.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id19, bookId, 0, null, 0, null, 0, null,
                __ID_start, entity.getStart(), __ID_comment, entity.getComment(), __ID_collect, entity.getCollect(),
                __ID_iscollect, entity.getIscollect(), __ID_ishits, entity.getIshits(), 0, 0, 0, 0, 0, 0);
        // With the id written back, a second put of the same object updates this record instead of
        // inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static  final class Factory implements CursorFactory<BookDetailModel> {
        @Override
        public Cursor<BookDetailModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BookDetailModelCursor(tx, cursor, boxStore);
        }
    }
}
