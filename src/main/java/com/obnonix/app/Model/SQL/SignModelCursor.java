/*
 * Writes a SignModel into the ObjectBox store through a native cursor. put splits the entity's
 * fields across two calls. The first call, flagged PUT_FLAG_FIRST, passes four strings. The
 * second, flagged PUT_FLAG_COMPLETE, passes the remaining strings and the two Integer fields,
 * carries the entity's current id and returns the id the store settled on, which is written back
 * onto the entity. Property ids come from SignModel_, so the two classes must agree on numbering.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SignModelCursor extends Cursor<SignModel> {
    private static final SignModel_.SignModelIdGetter ID_GETTER = SignModel_.__ID_GETTER;


    /**
     * Property ids are read once from SignModel_ into constants, so each put uses plain ints.
     */
    private final static int __ID_TAG = SignModel_.TAG.id;
    private final static int __ID_image = SignModel_.image.id;
    private final static int __ID_sentence = SignModel_.sentence.id;
    private final static int __ID_sentenceSrc = SignModel_.sentenceSrc.id;
    private final static int __ID_totalIntegral = SignModel_.totalIntegral.id;
    private final static int __ID_dates = SignModel_.dates.id;
    private final static int __ID_day = SignModel_.day.id;
    private final static int __ID_integral = SignModel_.integral.id;
    private final static int __ID_lastDate = SignModel_.lastDate.id;

    public SignModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SignModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SignModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SignModel entity) {
        // A property id of 0 tells the native call to skip that value, so a null field is left out
        // of the record rather than written.
        String TAG = entity.getTAG();
        int __id1 = TAG != null ? __ID_TAG : 0;
        String image = entity.image;
        int __id2 = image != null ? __ID_image : 0;
        String sentence = entity.sentence;
        int __id3 = sentence != null ? __ID_sentence : 0;
        String sentenceSrc = entity.sentenceSrc;
        int __id4 = sentenceSrc != null ? __ID_sentenceSrc : 0;

        // Opens the write with PUT_FLAG_FIRST. The key argument here is 0; the entity's id is
        // passed only on the completing call below.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST,
                __id1, TAG, __id2, image, __id3, sentence, __id4, sentenceSrc);

        String dates = entity.dates;
        int __id13 = dates != null ? __ID_dates : 0;
        String integral = entity.integral;
        int __id14 = integral != null ? __ID_integral : 0;
        String lastDate = entity.lastDate;
        int __id15 = lastDate != null ? __ID_lastDate : 0;

        Integer totalIntegral = entity.totalIntegral;
        int __id17 = totalIntegral != null ? __ID_totalIntegral : 0;
        Integer day = entity.day;
        int __id19 = day != null ? __ID_day : 0;

        // Passes entity.getId() as the key, and its return value is the final id. The pairs after
        // the strings carry totalIntegral and day. Each Integer is unboxed only when its id is
        // nonzero, so a null never reaches unboxing and cannot throw a NullPointerException. The
        // remaining zero pairs are unused slots.
        long __assignedId = collect313311(cursor, entity.getId(), Cursor.PUT_FLAG_COMPLETE,
                __id13, dates, __id14, integral, __id15, lastDate, 0, null,
                __id17, __id17 != 0 ? totalIntegral : 0, __id19, __id19 != 0 ? day : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Storing the returned id on the entity means a later put of the same object updates that
        // record instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<SignModel> {
        @Override
        public Cursor<SignModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SignModelCursor(tx, cursor, boxStore);
        }
    }
}
