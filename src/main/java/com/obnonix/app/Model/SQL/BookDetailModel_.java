/*
 * Describes the BookDetailModel entity to the ObjectBox store: its table name, entity id, all 19
 * persisted properties, which one is the id, how to read an object's id and how to make cursors
 * for it. The store asks through the EntityInfo getters below, and each one returns a static
 * field. Queries can use the public Property fields to name columns.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Each getter returns a static constant, so one shared __INSTANCE serves every caller and holds no
 * per-call state.
 */
public final class BookDetailModel_ implements EntityInfo<BookDetailModel> {

    public static final String __DB_NAME = "BookDetailModel";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "BookDetailModel";

    public static final Class<BookDetailModel> __ENTITY_CLASS = BookDetailModel.class;

    /**
     * Cursors for this entity come from the Factory nested in BookDetailModelCursor, so that class
     * must exist beside this one.
     */
    public static final CursorFactory<BookDetailModel> __CURSOR_FACTORY = new BookDetailModelCursor.Factory();

    @Internal

    static final BookDetailModelIdGetter __ID_GETTER = new BookDetailModelIdGetter();

    /**
     * Must be declared above the Property fields, because Java runs static initializers in text
     * order; moved below them, every Property would get a null entity.
     */
    public final static BookDetailModel_ __INSTANCE = new BookDetailModel_();

    /**
     * In the ObjectBox constructor the second argument is the ordinal, meaning the position in
     * __ALL_PROPERTIES, and the third is the property id in the store model. The trailing true
     * marks this long field as the object id.
     */
    public final static Property<BookDetailModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<BookDetailModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    /**
     * The ordinal 2 differs from the property id 21, so ids do not follow position; cursors must
     * use Property.id and never the index.
     */
    public final static Property<BookDetailModel> name = new Property<>(__INSTANCE, 2, 21, String.class, "name");

    public final static Property<BookDetailModel> url = new Property<>(__INSTANCE, 3, 3, String.class, "url");

    public final static Property<BookDetailModel> lastPlay = new Property<>(__INSTANCE, 4, 4, String.class, "lastPlay");

    public final static Property<BookDetailModel> start = new Property<>(__INSTANCE, 5, 5, int.class, "start");

    public final static Property<BookDetailModel> comment = new Property<>(__INSTANCE, 6, 6, int.class, "comment");

    public final static Property<BookDetailModel> collect = new Property<>(__INSTANCE, 7, 7, int.class, "collect");

    public final static Property<BookDetailModel> image = new Property<>(__INSTANCE, 8, 8, String.class, "image");

    public final static Property<BookDetailModel> testUrl = new Property<>(__INSTANCE, 9, 10, String.class, "testUrl");

    public final static Property<BookDetailModel> iscollect = new Property<>(__INSTANCE, 10, 11, int.class, "iscollect");

    public final static Property<BookDetailModel> ishits = new Property<>(__INSTANCE, 11, 12, int.class, "ishits");

    public final static Property<BookDetailModel> fit = new Property<>(__INSTANCE, 12, 13, String.class, "fit");

    public final static Property<BookDetailModel> author = new Property<>(__INSTANCE, 13, 14, String.class, "author");

    public final static Property<BookDetailModel> play = new Property<>(__INSTANCE, 14, 15, String.class, "play");

    public final static Property<BookDetailModel> description = new Property<>(__INSTANCE, 15, 16, String.class, "description");

    public final static Property<BookDetailModel> times = new Property<>(__INSTANCE, 16, 20, String.class, "times");

    public final static Property<BookDetailModel> videoUrl = new Property<>(__INSTANCE, 17, 19, String.class, "videoUrl");

    public final static Property<BookDetailModel> bookId = new Property<>(__INSTANCE, 18, 18, String.class, "bookId");

    /**
     * The entries must appear in ordinal order 0 to 18, so that the ordinal given to each Property
     * matches its index here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BookDetailModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            name,
            url,
            lastPlay,
            start,
            comment,
            collect,
            image,
            testUrl,
            iscollect,
            ishits,
            fit,
            author,
            play,
            description,
            times,
            videoUrl,
            bookId
    };

    public final static Property<BookDetailModel> __ID_PROPERTY = id;

    @Override
    public Class<BookDetailModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<BookDetailModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BookDetailModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BookDetailModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BookDetailModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Reads the key straight from the entity, so an unsaved object reports whatever getId() holds,
     * and under ObjectBox rules 0 means new.
     */
    @Internal
    static final class BookDetailModelIdGetter implements IdGetter<BookDetailModel> {
        @Override
        public long getId(BookDetailModel object) {
            return object.getId();
        }
    }
}
