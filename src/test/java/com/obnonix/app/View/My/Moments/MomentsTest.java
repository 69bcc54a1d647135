/*
 * Robolectric tests of the Moments screens against a StandInServer started for WANG. They cover
 * browsing categories and sub-categories, sharing and copying a moment, opening its pictures and
 * video, and searching. MomentsActivity holds one MomentsCurriculumFragment page per category tab,
 * and each page has a sub-category list and a content list. The tests wait for server data to fill
 * those lists, then click rows found with findViewByPosition. Clipboard contents, the latest popup
 * and started intents are read through Robolectric shadows to check what each action did.
 */
package com.obnonix.app.View.My.Moments;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obnonix.app.R;
import com.obnonix.app.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen gives the lists room to lay out rows 0 and 1, because findViewByPosition returns
 * null for rows that are not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MomentsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // This overload of start takes a phone; each test gets its own server, which tearDown
        // stops.
        server = AppSession.start(AppSession.WANG);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the view of the first MomentsCurriculumFragment among the added fragments, and
     * throws if none has been added yet.
     */
    private static View firstPage(android.support.v4.app.FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MomentsCurriculumFragment) return f.getView();
        }
        throw new AssertionError("no page");
    }

    private static String name(RecyclerView list, int row) {
        // Reads the title of a laid-out row; a row outside the laid-out area gives null and a
        // NullPointerException.
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(R.id.tv_item_moments_type)).getText().toString();
    }

    /** The categories come from the server as tabs, a page lists its sub-categories and their moments. */
    @Test
    public void browsesMomentsByCategoryAndSubCategory() throws Exception {
        final MomentsActivity activity = Robolectric.buildActivity(MomentsActivity.class).setup().get();
        // The screen is ready once the pager has added fragments and the first page's content list
        // holds its 2 moments.
        AppSession.await(() -> activity.getSupportFragmentManager().getFragments().size() > 0
                && ((RecyclerView) firstPage(activity).findViewById(R.id.rv_moments_curriculum_content)).getAdapter().getItemCount() == 2);
        SlidingTabLayout tabs = activity.findViewById(R.id.sl_moments_tab);
        assertEquals("课程素材", tabs.getTitleView(0).getText().toString());
        assertEquals("活动素材", tabs.getTitleView(1).getText().toString());

        View page = firstPage(activity);
        RecyclerView types = page.findViewById(R.id.rv_moments_curriculum_type);
        final RecyclerView content = page.findViewById(R.id.rv_moments_curriculum_content);
        assertEquals(2, types.getAdapter().getItemCount());
        assertEquals("情绪的力量", name(content, 0));

        // Choosing the second sub-category reloads the content list, which then holds a single
        // moment.
        types.getLayoutManager().findViewByPosition(1).findViewById(R.id.v_moments_select).performClick();
        AppSession.await(() -> content.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list by hand binds the new single row at position 0 before
        // its title is read.
        content.measure(0, 0);
        content.layout(0, 0, 1080, 1920);
        assertEquals("高效时间管理", name(content, 0));
    }

    private static MomentsActivity openMoments() throws Exception {
        final MomentsActivity activity = Robolectric.buildActivity(MomentsActivity.class).setup().get();
        AppSession.await(() -> activity.getSupportFragmentManager().getFragments().size() > 0
                && ((RecyclerView) firstPage(activity).findViewById(R.id.rv_moments_curriculum_content)).getAdapter().getItemCount() == 2);
        return activity;
    }

    private static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so it fails if nothing has been copied yet.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Copy the text and save the pictures, then WeChat; copy a comment; download a video, then WeChat; share a single picture. */
    @Test
    public void copiesMomentTextAndCommentAndDownloadsItsVideo() throws Exception {
        MomentsActivity activity = openMoments();
        final RecyclerView content = firstPage(activity).findViewById(R.id.rv_moments_curriculum_content);

        View pictures = content.getLayoutManager().findViewByPosition(0);
        // Row 0 is a picture moment: sharing it copies its text and opens a share popup, whose
        // confirm button launches WeChat.
        pictures.findViewById(R.id.ll_item_moments_share_text).performClick();
        assertEquals("焦虑的时候，先给情绪起个名字。", clip());
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.tv_monents_shape_define).performClick();
        Intent weChat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());

        pictures.findViewById(R.id.ll_item_moments_share_comment).performClick();
        assertEquals("转发时配上你的体会", clip());

        // Row 1 holds a video: sharing it saves the video first, as the toast shows, then copies
        // the text and opens WeChat.
        content.getLayoutManager().findViewByPosition(1).findViewById(R.id.ll_item_moments_share_text).performClick();
        AppSession.await(() -> ShadowToast.showedToast("视频已保存在本地"));
        assertEquals("今晚试试睡前一小时放下手机。", clip());
        assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        RecyclerView types = firstPage(activity).findViewById(R.id.rv_moments_curriculum_type);
        types.getLayoutManager().findViewByPosition(1).findViewById(R.id.v_moments_select).performClick();
        AppSession.await(() -> content.getAdapter().getItemCount() == 1);
        // The second sub-category's only moment is shared through the system chooser instead of
        // WeChat.
        content.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_item_moments_share_text).performClick();
        assertEquals("重要不紧急的事，才决定你的未来。", clip());
        Intent single = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, single.getAction());
    }

    /** A tapped picture opens the browser at it, where a long press offers to save it; a video opens the player. */
    @Test
    public void opensPicturesAndVideos() throws Exception {
        MomentsActivity activity = openMoments();
        RecyclerView content = firstPage(activity).findViewById(R.id.rv_moments_curriculum_content);
        android.view.ViewGroup grid = content.getLayoutManager().findViewByPosition(0).findViewById(R.id.nl_item_moments_picture);
        // Taps the second picture; the browser built from that intent must show moment2, which
        // confirms that the tapped index was passed on.
        grid.getChildAt(1).performClick();
        Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.obnonix.app.Widget.NineGridTestLayout.PhotoBrowseActivity.class.getName(), browse.getComponent().getClassName());

        com.obnonix.app.Widget.NineGridTestLayout.PhotoBrowseActivity photos =
                Robolectric.buildActivity(com.obnonix.app.Widget.NineGridTestLayout.PhotoBrowseActivity.class, browse).setup().get();
        assertTrue(photos.getCurrentPhotoInfo().originalUrl.endsWith("/media/img/moment2.png"));
        // Calls the long-click handler directly, with no view, to bring up the save popup.
        photos.onLongClick(null);
        PopupWindow save = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("保存图片", ((TextView) save.getContentView().findViewById(R.id.tv_photo_preservation)).getText().toString());

        // The video view launches SimplePlayer with the video's address in the url extra.
        content.getLayoutManager().findViewByPosition(1).findViewById(R.id.sp_item_moments_video).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").endsWith("/media/video/moment3.mp4"));
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, play).setup().get();
        // Pressing back in the player finishes it.
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    /** A keyword searched from the search box is looked up in every category. */
    @Test
    public void searchesMomentsInEachCategory() throws Exception {
        final MomentsSearchActivity activity = Robolectric.buildActivity(MomentsSearchActivity.class).setup().get();
        // The search screen holds one result page per category, so it is ready once both fragments
        // exist.
        AppSession.await(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        EditText box = activity.findViewById(R.id.et_moments_search_curriculum_search);
        // Spaces surround the keyword; getSearchContent below shows they are trimmed before
        // searching.
        box.setText(" 读书 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final View courses = activity.getSupportFragmentManager().getFragments().get(0).getView();
        final View events = activity.getSupportFragmentManager().getFragments().get(1).getView();
        // The course page shows its empty-result view while the event page lists one match, so
        // both categories were searched.
        AppSession.await(() -> courses.findViewById(R.id.cl_moments_search_no).getVisibility() == View.VISIBLE
                && ((RecyclerView) events.findViewById(R.id.rv_moments_search_content)).getAdapter().getItemCount() == 1);
        assertEquals("读书", activity.getSearchContent());
    }
}
