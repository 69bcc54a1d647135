/*
 * Checks the Dao classes against the app's store as Robolectric starts it: the single signed-in
 * user and its token, the play list order and how it steps from the book now playing, search
 * history per type, and downloads moving from one type to another. The static helpers build bare
 * models with only the fields each rule reads. The play list case sets the current book by saving
 * its id into AppConfig, which is where PlayListDao reads it from.
 */
package com.obnonix.app.Dao;

import com.obnonix.app.Common.SQLiteUtil;
import com.obnonix.app.Model.SQL.AppConfig;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.Model.SQL.DownloadModel;
import com.obnonix.app.Model.SQL.HistorySearchModel;
import com.obnonix.app.Model.SQL.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Dao rules on the ObjectBox store MyApp opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    /**
     * Builds a user with only an id and a token, so login is tested on exactly the fields it has
     * to handle.
     */
    private static UserModel user(long id, String token) {
        UserModel user = new UserModel();
        user.setId(id);
        user.setToken(token);
        return user;
    }

    @Test
    public void oneSignedInUserWhoseTokenIsSent() {
        // Before any login the store holds no user, and the token reads as an empty string rather
        // than null.
        assertFalse(UserModelDao.hasLogin());
        assertEquals("", UserModelDao.getToken());

        // A user read from a reply may carry an id of its own.
        assertTrue(UserModelDao.login(user(42, "first")));
        // The second login carries id 0 after a first user with id 42.
        assertTrue(UserModelDao.login(user(0, "second")));
        assertEquals("second", UserModelDao.getToken());
        // Exactly one UserModel tagged "Read" may remain, so the second login must replace the
        // first row instead of adding a new one.
        assertEquals(1, SQLiteUtil.check(UserModel.class, com.obnonix.app.Model.SQL.UserModel_.TAG, "Read").size());

        // Logout must clear the user and bring the token back to the same empty value seen before
        // login.
        UserModelDao.logout();
        assertFalse(UserModelDao.hasLogin());
        assertNull(UserModelDao.getUserModel());
        assertEquals("", UserModelDao.getToken());
    }

    private static BookDetailModel book(String bookId) {
        BookDetailModel model = new BookDetailModel();
        model.setBookId(bookId);
        return model;
    }

    /**
     * Turns the play list into its book ids in list order, so one string comparison checks both
     * content and order.
     */
    private static List<String> playList() {
        List<String> ids = new ArrayList<>();
        for (BookDetailModel model : PlayListDao.getList()) {
            ids.add(model.getBookId());
        }
        return ids;
    }

    /**
     * Marks a book as playing by saving its id as the AppConfig audio id.
     */
    private static void playing(String bookId) {
        AppConfig config = AppConfigDao.getConfig();
        config.setAudioId(bookId);
        SQLiteUtil.edit(config);
    }

    @Test
    public void playListKeepsTheOrderBooksCameInAndStepsRound() {
        PlayListDao.add(book("12"));
        PlayListDao.add(book("1"));
        PlayListDao.add(book("3"));
        // Adding "12" again must neither add a second row nor move it to the end, which gives [12,
        // 1, 3].
        PlayListDao.add(book("12"));
        assertEquals("[12, 1, 3]", playList().toString());

        playing("1");
        assertEquals("1", PlayListDao.getNow().getBookId());
        assertEquals("3", PlayListDao.getNext().getBookId());
        playing("3");
        // With "3" last in [12, 1, 3], the next book wraps round to the first, "12".
        assertEquals("12", PlayListDao.getNext().getBookId());

        PlayListDao.remark("1");
        assertEquals("[12, 3]", playList().toString());
        PlayListDao.remark("3");
        // The list is now [12], but the audio id is still "3", which is no longer listed, so both
        // the current and the next book are null even though "12" remains.
        assertNull(PlayListDao.getNow());
        assertNull(PlayListDao.getNext());
    }

    @Test
    public void searchHistoryKeepsEachKeywordOncePerType() {
        HistorySearchDao.add(new HistorySearchModel("读书", "0"));
        HistorySearchDao.add(new HistorySearchModel("读", "0"));
        // The repeated "读书" under type "0" must not be stored twice, so type "0" ends with two
        // keywords; the type "1" keyword stays out of that list.
        HistorySearchDao.add(new HistorySearchModel("读书", "0"));
        HistorySearchDao.add(new HistorySearchModel("育儿", "1"));
        List<String> courses = new ArrayList<>();
        for (HistorySearchModel model : HistorySearchDao.getList("0")) {
            courses.add(model.getKeyword());
        }
        assertEquals("[读书, 读]", courses.toString());

        // Clearing type "0" must leave the type "1" keyword in place.
        HistorySearchDao.remarkALL("0");
        assertTrue(HistorySearchDao.getList("0").isEmpty());
        assertEquals("育儿", HistorySearchDao.getList("1").get(0).getKeyword());
    }

    @Test
    public void downloadsMoveToDoneAndAreRemovedByTheirOwnId() {
        DownLoadDao.add(new DownloadModel("12", "http://files/b.mp3", "", "b.mp3", "{}"));
        DownLoadDao.add(new DownloadModel("1", "http://files/a.mp3", "", "a.mp3", "{}"));
        // Same book and URL as the line above; the count check further down expects it to add no
        // row.
        DownLoadDao.add(new DownloadModel("1", "http://files/a.mp3", "", "a.mp3", "{}"));
        // Ties a download id to each URL, which changeDownloadType and remark take later.
        DownLoadDao.setDownloadId("http://files/a.mp3", 1);
        DownLoadDao.setDownloadId("http://files/b.mp3", 12);
        for (DownloadModel model : DownLoadDao.getList()) {
            model.setDownloadType("download");
            SQLiteUtil.edit(model);
        }
        assertEquals(2, DownLoadDao.getList().size());

        // Download id 1 is the "a.mp3" entry; it must move to "downSuccess" with status -3 while
        // "b.mp3" stays the only "download" entry.
        DownLoadDao.changeDownloadType(1, -3);
        assertEquals("a.mp3", DownLoadDao.getListForType("downSuccess").get(0).getFileName());
        assertEquals(-3, DownLoadDao.getModelByBookId("1").getStatus());
        assertEquals("b.mp3", DownLoadDao.getListForType("download").get(0).getFileName());
        assertEquals(1, DownLoadDao.getListForType("download").size());

        // Removes the entry linked to download id 12, "b.mp3", leaving only book "1".
        DownLoadDao.remark(12);
        assertEquals(1, DownLoadDao.getList().size());
        assertEquals("1", DownLoadDao.getList().get(0).getBookId());
    }
}
