/*
 * ObjectBox cursor that writes AppConfig objects to the native store. The static fields cache each
 * property id from AppConfig_. put sends four strings in one collect call opened with
 * PUT_FLAG_FIRST, then the last string and the four int properties in a call closed with
 * PUT_FLAG_COMPLETE. It writes the returned id back onto the entity. Factory is how AppConfig_
 * creates this cursor for a transaction.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class AppConfigCursor extends Cursor<AppConfig> {
    private static final AppConfig_.AppConfigIdGetter ID_GETTER = AppConfig_.__ID_GETTER;

    private static final int __ID_TAG = AppConfig_.TAG.id;
    private static final int __ID_isFirstOpenApp = AppConfig_.isFirstOpenApp.id;
    private static final int __ID_playRank = AppConfig_.playRank.id;

    private static final int __ID_AudioId = AppConfig_.AudioId.id;
    private static final int __ID_AudioUrl = AppConfig_.AudioUrl.id;
    private static final int __ID_AudioImage = AppConfig_.AudioImage.id;
    private static final int __ID_AudioTitle = AppConfig_.AudioTitle.id;
    private static final int __ID_AudioProgress = AppConfig_.AudioProgress.id;
    private static final int __ID_AudioLong = AppConfig_.AudioLong.id;

    public AppConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppConfig_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AppConfig entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(AppConfig entity) {
        String TAG = entity.getTAG();
        // A property id of 0 makes the native call skip that slot, so a null string is left out of
        // the record rather than written.
        int __id1 = TAG != null ? __ID_TAG : 0;

        String AudioId = entity.getAudioId();
        // getAudioId never returns null, so this always picks __ID_AudioId.
        int __id6 = AudioId != null ? __ID_AudioId : 0;
        String AudioUrl = entity.getAudioUrl();
        int __id7 = AudioUrl != null ? __ID_AudioUrl : 0;
        String AudioImage = entity.getAudioImage();
        int __id8 = AudioImage != null ? __ID_AudioImage : 0;
        // Opens the record with up to four strings; every call after it up to the completing one
        // adds to this same record, so the order must stay.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, TAG, __id6, AudioId, __id7, AudioUrl, __id8, AudioImage);


        String AudioTitle = entity.getAudioTitle();
        int __id9 = AudioTitle != null ? __ID_AudioTitle : 0;


        // Adds the remaining string, the four ints and zero pairs for unused slots, then completes
        // the record. For an entity id of 0 the store returns a newly assigned id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id9, AudioTitle, 0, null, 0, null, 0, null,
                __ID_isFirstOpenApp, entity.getIsFirstOpenApp(),
                __ID_playRank, entity.getPlayRank(),
                __ID_AudioProgress, entity.getAudioProgress(),
                __ID_AudioLong, entity.getAudioLong(),
                0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<AppConfig> {
        @Override
        public Cursor<AppConfig> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppConfigCursor(tx, cursor, boxStore);
        }
    }
}
