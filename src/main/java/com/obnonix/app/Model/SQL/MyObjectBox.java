/*
 * Builds the ObjectBox schema for the app's ten entity classes and hands it to a store builder.
 * builder() serializes the model from getModel() into bytes first. It then registers each entity's
 * generated info object, so the store can map Java classes to that schema. The caller finishes
 * configuring and building the store. getModel() declares each entity with a numeric id and a long
 * uid, and each property with a name, type code, id and flags. It also records the highest ids
 * used, so the store can match this schema against an existing database.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns an unbuilt builder with ten entity() registrations, one for each entity declared in
     * getModel(). Registration order here is alphabetical and is independent of the entity ids.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(AppConfig_.__INSTANCE);
        builder.entity(BookDetailModel_.__INSTANCE);
        builder.entity(DownloadModel_.__INSTANCE);
        builder.entity(HistorySearchModel_.__INSTANCE);
        builder.entity(InvitePicModel_.__INSTANCE);
        builder.entity(OfflineModel_.__INSTANCE);
        builder.entity(SettingConfig_.__INSTANCE);
        builder.entity(ShareCardPicModel_.__INSTANCE);
        builder.entity(SignModel_.__INSTANCE);
        builder.entity(UserModel_.__INSTANCE);
        return builder;
    }

    /**
     * Uses the library's numeric codes. For property types, 1 is boolean, 5 int, 6 long, 7 float
     * and 9 String. For property flags, 1 marks the id, 2 a boxed nullable number and 4 a non-null
     * primitive. Entity flag 1 lets the store create objects through the no-argument constructor.
     * Each id pairs a small number with a long uid, and these pairs identify entities and
     * properties in stored data, so changing one makes the store treat it as a different item.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The highest entity id in use is 10, which is the OfflineModel entry below with the same
        // uid; a new entity would take 11.
        modelBuilder.lastEntityId(10, 43821252380212973L);
        // Both are zero because the model declares no indexes and no relations.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        // AppConfig
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppConfig");
        // lastPropertyId repeats the id and uid of AudioLong, which at 10 is the highest property
        // id in this entity.
        entityBuilder.id(1, 6356985872788870420L).lastPropertyId(10, 5310702724898741177L);
        entityBuilder.flags(1);
        // Type 6 with flag 1 makes the long id the key, and every entity below repeats this at
        // property id 1.
        entityBuilder.property("id", 6).id(1, 2997198716758425372L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 942352863332807763L);
        // These int properties carry flag 4 because the fields are primitive ints, so they are
        // never null and read back as 0 when unset.
        entityBuilder.property("isFirstOpenApp", 5).id(3, 2114474956703912493L).flags(4);
        entityBuilder.property("playRank", 5).id(4, 5490502823373881854L).flags(4);
        entityBuilder.property("AudioId", 9).id(5, 302142404226777620L);
        entityBuilder.property("AudioUrl", 9).id(6, 4439520851862071721L);
        entityBuilder.property("AudioImage", 9).id(7, 8318891770377574032L);
        entityBuilder.property("AudioTitle", 9).id(8, 7456472139458454683L);
        entityBuilder.property("AudioProgress", 5).id(9, 5034754291678387740L).flags(4);
        entityBuilder.property("AudioLong", 5).id(10, 5310702724898741177L).flags(4);
        entityBuilder.entityDone();

        // BookDetailModel
        entityBuilder = modelBuilder.entity("BookDetailModel");
        // Property ids need not follow declaration order: name has id 21, the highest here, so
        // lastPropertyId points at it, and a new property in this entity would take 22.
        entityBuilder.id(2, 3863871033697604488L).lastPropertyId(21, 818524472755112255L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3908329231414588872L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 471875469136411462L);
        entityBuilder.property("name", 9).id(21, 818524472755112255L);
        entityBuilder.property("url", 9).id(3, 7055317425999443825L);
        entityBuilder.property("lastPlay", 9).id(4, 7215356405724672908L);
        entityBuilder.property("start", 5).id(5, 1620171722191083358L).flags(4);
        entityBuilder.property("comment", 5).id(6, 5148369872148601510L).flags(4);
        entityBuilder.property("collect", 5).id(7, 1679730958609978187L).flags(4);
        entityBuilder.property("image", 9).id(8, 3572260508738454771L);
        entityBuilder.property("testUrl", 9).id(10, 3205250967974345409L);
        entityBuilder.property("iscollect", 5).id(11, 1232021867262274748L).flags(4);
        entityBuilder.property("ishits", 5).id(12, 7097011664012046260L).flags(4);
        entityBuilder.property("fit", 9).id(13, 7407908609746162963L);
        entityBuilder.property("author", 9).id(14, 6548030846653335894L);
        entityBuilder.property("play", 9).id(15, 7415453698972737950L);
        entityBuilder.property("description", 9).id(16, 1061405137905760569L);
        entityBuilder.property("times", 9).id(20, 7223805366993512080L);
        entityBuilder.property("videoUrl", 9).id(19, 7170973501422259574L);
        entityBuilder.property("bookId", 9).id(18, 5042096865767084130L);
        entityBuilder.entityDone();

        // DownloadModel
        entityBuilder = modelBuilder.entity("DownloadModel");
        // bookId, bookDetailGson and coverImage hold ids 12 to 14 although they are listed among
        // lower ids; lastPropertyId is coverImage's 14.
        entityBuilder.id(3, 1450869489476812830L).lastPropertyId(14, 6035465562787250880L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 37243799423636356L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 6910834692762120910L);
        entityBuilder.property("bookId", 9).id(12, 791774840466250969L);
        entityBuilder.property("downloadId", 9).id(3, 486446306392317274L);
        entityBuilder.property("url", 9).id(4, 3514508002442957856L);
        entityBuilder.property("fileName", 9).id(5, 133031386197921119L);
        entityBuilder.property("downloadType", 9).id(6, 6491120541821339043L);
        entityBuilder.property("bookDetailGson", 9).id(13, 5177959588117814351L);
        entityBuilder.property("coverImage", 9).id(14, 6035465562787250880L);
        entityBuilder.property("status", 5).id(7, 1785415552069860595L).flags(4);
        entityBuilder.property("speed", 5).id(8, 8885516672733718600L).flags(4);
        entityBuilder.property("totalBytes", 5).id(9, 2955232991542369195L).flags(4);
        entityBuilder.property("soFarBytes", 5).id(10, 8385600041048759675L).flags(4);
        // percent is the only float (type 7) property in the whole model.
        entityBuilder.property("percent", 7).id(11, 839349152333118146L).flags(4);
        entityBuilder.entityDone();

        // HistorySearchModel
        entityBuilder = modelBuilder.entity("HistorySearchModel");
        entityBuilder.id(4, 4540621253840166629L).lastPropertyId(4, 4126178453242244825L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8834237171425145801L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 1908646498731817863L);
        entityBuilder.property("keyword", 9).id(3, 5183204997335769078L);
        entityBuilder.property("searchType", 9).id(4, 4126178453242244825L);
        entityBuilder.entityDone();

        // InvitePicModel
        entityBuilder = modelBuilder.entity("InvitePicModel");
        // InvitePicModel has entity id 9 and OfflineModel has 10, although both sit between
        // HistorySearchModel (4) and SettingConfig (5) in this alphabetical listing.
        entityBuilder.id(9, 2106983921773043945L).lastPropertyId(3, 5428889040948580053L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5216263474079346805L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 3047691191427862927L);
        entityBuilder.property("picBase64Str", 9).id(3, 5428889040948580053L);
        entityBuilder.entityDone();

        // OfflineModel
        entityBuilder = modelBuilder.entity("OfflineModel");
        // OfflineModel has no TAG property, unlike every other entity here, so its url takes
        // property id 2.
        entityBuilder.id(10, 43821252380212973L).lastPropertyId(3, 992075249495040424L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7960214788117206953L).flags(1);
        entityBuilder.property("url", 9).id(2, 465043459778679924L);
        entityBuilder.property("json", 9).id(3, 992075249495040424L);
        entityBuilder.entityDone();

        // SettingConfig
        entityBuilder = modelBuilder.entity("SettingConfig");
        entityBuilder.id(5, 7404021470765282535L).lastPropertyId(5, 9187266190688714689L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 920404734080002493L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 1819542241354642752L);
        // The three switches are type 1 booleans with flag 4, matching the primitive boolean
        // fields in SettingConfig.
        entityBuilder.property("isRemindSign", 1).id(3, 7589446778866139272L).flags(4);
        entityBuilder.property("isAllowPlayWithMobileNetwork", 1).id(4, 4512864123537223720L).flags(4);
        entityBuilder.property("isAllowDownloadWithMobileNetwork", 1).id(5, 9187266190688714689L).flags(4);
        entityBuilder.entityDone();

        // ShareCardPicModel
        entityBuilder = modelBuilder.entity("ShareCardPicModel");
        entityBuilder.id(6, 355359796908165471L).lastPropertyId(4, 637133224405565585L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3774599514346651163L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 5425377017019710602L);
        entityBuilder.property("imagesJson", 9).id(3, 7825525298609467038L);
        entityBuilder.property("date", 9).id(4, 637133224405565585L);
        entityBuilder.entityDone();

        // SignModel
        entityBuilder = modelBuilder.entity("SignModel");
        entityBuilder.id(7, 129526996174046090L).lastPropertyId(10, 5913702373080155640L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4406850386133314033L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 7193226980349814756L);
        entityBuilder.property("image", 9).id(3, 8805631405887244615L);
        entityBuilder.property("sentence", 9).id(4, 2958908555835673286L);
        entityBuilder.property("sentenceSrc", 9).id(5, 5483115307489768104L);
        // Flag 2 instead of 4 marks totalIntegral and day as boxed Integer values, so they may be
        // stored as null.
        entityBuilder.property("totalIntegral", 5).id(6, 1090469408033070106L).flags(2);
        entityBuilder.property("dates", 9).id(7, 5222550503741803568L);
        entityBuilder.property("day", 5).id(8, 7246892695874681194L).flags(2);
        entityBuilder.property("integral", 9).id(9, 5363129867541849506L);
        entityBuilder.property("lastDate", 9).id(10, 5913702373080155640L);
        entityBuilder.entityDone();

        // UserModel
        entityBuilder = modelBuilder.entity("UserModel");
        entityBuilder.id(8, 126677813006751789L).lastPropertyId(19, 8501929512084084561L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8000574099726478719L).flags(1);
        entityBuilder.property("TAG", 9).id(2, 9202571189761995986L);
        entityBuilder.property("token", 9).id(3, 5073172145708388133L);
        entityBuilder.property("username", 9).id(4, 7213776269599035097L);
        entityBuilder.property("address", 9).id(5, 7734772740647319362L);
        entityBuilder.property("phone", 9).id(6, 6584145199181317677L);
        entityBuilder.property("mail", 9).id(7, 9048931088799428850L);
        entityBuilder.property("avator", 9).id(8, 7666675688893121421L);
        entityBuilder.property("py", 9).id(9, 5876104503387035848L);
        // integral, marital, sex and day are boxed ints with flag 2 and can be null, while isVIP
        // below is a non-null boolean.
        entityBuilder.property("integral", 5).id(10, 2084516883671088127L).flags(2);
        entityBuilder.property("birthday", 9).id(11, 757246956210861093L);
        entityBuilder.property("hobby", 9).id(12, 8886152294163174609L);
        entityBuilder.property("occupation", 9).id(13, 6641287576009399787L);
        entityBuilder.property("marital", 5).id(14, 7114017270442763287L).flags(2);
        entityBuilder.property("sex", 5).id(15, 5766280656154678491L).flags(2);
        entityBuilder.property("identity", 9).id(16, 7877366258679015232L);
        entityBuilder.property("userId", 9).id(17, 2263298684113758722L);
        // day has id 19 and isVIP has 18, so lastPropertyId names day even though isVIP is
        // declared last.
        entityBuilder.property("day", 5).id(19, 8501929512084084561L).flags(2);
        entityBuilder.property("isVIP", 1).id(18, 4639181118396514465L).flags(4);
        entityBuilder.entityDone();
        // Serializes the finished model into the byte form BoxStoreBuilder takes. Each entity
        // above is closed with entityDone() before this call.
        return modelBuilder.build();
    }
}
