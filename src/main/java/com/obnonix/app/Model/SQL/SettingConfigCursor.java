/*
 * Saves SettingConfig objects through the store's native cursor. put gathers TAG and the three
 * booleans and places them into the fixed slots of one collect call. It then stores the returned
 * id back on the entity. Factory lets SettingConfig_ create this cursor for each transaction.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SettingConfigCursor extends Cursor<SettingConfig> {
    private static final SettingConfig_.SettingConfigIdGetter ID_GETTER = SettingConfig_.__ID_GETTER;

    private static final int __ID_TAG = SettingConfig_.TAG.id;
    private static final int __ID_isRemindSign = SettingConfig_.isRemindSign.id;
    private static final int __ID_isAllowPlayWithMobileNetwork = SettingConfig_.isAllowPlayWithMobileNetwork.id;
    private static final int __ID_isAllowDownloadWithMobileNetwork = SettingConfig_.isAllowDownloadWithMobileNetwork.id;

    public SettingConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SettingConfig_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SettingConfig entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SettingConfig entity) {
        String tAG = entity.getTAG();
        // A null TAG gets slot id 0 and is skipped, so it is stored as null.
        int __id2 = tAG != null ? __ID_TAG : 0;

        // After TAG come the unused second and third string slots and the byte-array slot. The
        // three booleans then travel as longs in the three long slots, 1 for true and 0 for false.
        // For example, reminder on, play off and download on sends 1, 0, 1.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id2, tAG,
                0, null, 0, null, 0, null, __ID_isRemindSign, entity.isRemindSign() ? 1L : 0L,
                __ID_isAllowPlayWithMobileNetwork, entity.isAllowPlayWithMobileNetwork() ? 1L : 0L,
                __ID_isAllowDownloadWithMobileNetwork, entity.isAllowDownloadWithMobileNetwork() ? 1L : 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F,
                0, 0.0);
        // Writing the id back means a second put of the same object replaces the stored record
        // instead of adding one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<SettingConfig> {
        @Override
        public Cursor<SettingConfig> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SettingConfigCursor(tx, cursor, boxStore);
        }
    }
}
