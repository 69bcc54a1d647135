/*
 * Exercises the invitation screens for an account signed in through signInLegacy. Each test opens
 * one screen, waits on the server's reply and follows taps into the next activity. Pictures and
 * lists load asynchronously, so checks are written as conditions passed to await: drawables set,
 * item counts reached, texts shown. The card-making test goes through two editors in order,
 * picture then text, and ends with the made card stored through InvitePicDao and the paid-invite
 * screen started.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.app.AppSession;
import com.obnonix.app.Dao.InvitePicDao;
import com.obnonix.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.obnonix.app.AppSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The old invitation screens: paid-invite cards, invite records and rules, free-experience card, card editors. */
@RunWith(RobolectricTestRunner.class)
public class InviteCardsTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = start();
        // Each test gets its own server, and WANG is signed in through the legacy path before any
        // screen is built.
        signInLegacy(server, WANG);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Both cards of the pager show a picture. */
    private static boolean cardsShown(android.support.v4.app.FragmentActivity activity) {
        // Counts the CardFragments whose picture view already holds a drawable. It returns true
        // only when exactly two do, so the check is false while the cards are still loading.
        int shown = 0;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CardFragment && ((ImageView) ((CardFragment) f).getPicView()).getDrawable() != null) shown++;
        }
        return shown == 2;
    }

    /** Both cards show their poster and the invited count; the guide opens. */
    @Test
    public void paidInviteCardsShowPostersAndCount() {
        InviteChargeActivity charge = Robolectric.buildActivity(InviteChargeActivity.class).setup().get();
        // contentEquals compares against any CharSequence, so styled text in the TextView still
        // matches the plain string.
        await(() -> "已邀请 2 人".contentEquals(((TextView) charge.findViewById(R.id.tv_total)).getText()));
        await(() -> cardsShown(charge));
        charge.findViewById(R.id.RL_invite_guide).performClick();
        InviteHelperActivity guide = launchNext(InviteHelperActivity.class);
        RecyclerView steps = guide.findViewById(R.id.mRecyclerView);
        // The guide is ready when its list holds its two steps.
        await(() -> steps.getAdapter().getItemCount() == 2);
    }

    /** The records of invited friends by date, opened from the count. */
    @Test
    public void inviteRecordsListFriendsByDate() {
        PlatinumInviteChargeActivity charge = Robolectric.buildActivity(PlatinumInviteChargeActivity.class).setup().get();
        TextView total = charge.findViewById(R.id.tv_platinum_total);
        await(() -> "已邀请 2 人".contentEquals(total.getText()));
        total.performClick();
        InviteListActivity records = launchNext(InviteListActivity.class);
        ViewPager pager = records.findViewById(R.id.mViewPager);
        await(() -> {
            // The pager creates its first page lazily, so the child or its list may be missing at
            // first; the condition then returns false instead of throwing.
            RecyclerView list = pager.getChildAt(0) == null ? null : (RecyclerView) pager.getChildAt(0).findViewById(R.id.mRecyclerView);
            return list != null && list.getAdapter().getItemCount() == 1 && findText(row(list, 0), "邀请 2 人") != null;
        });
    }

    /** The free-experience card; opening the sheet loads how to use it. */
    @Test
    public void freeExperienceCardAndItsHelp() {
        ExperienceFreeActivity card = Robolectric.buildActivity(ExperienceFreeActivity.class).setup().get();
        ImageView pic = card.findViewById(R.id.iv_pic);
        await(() -> pic.getDrawable() != null);
        card.findViewById(R.id.LL_bottom_head).performClick();
        // Besides the header tap, the sheet is put into the expanded state through its
        // BottomSheetBehavior before the help list is read.
        BottomSheetBehavior.from(card.findViewById(R.id.mBottomSheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
        RecyclerView help = card.findViewById(R.id.mRecyclerView);
        await(() -> help.getAdapter().getItemCount() == 1);
    }

    /** Pick a card picture, take a template sentence, make the card; it becomes the invite card. */
    @Test
    public void makesACustomCardFromPictureAndTemplate() {
        CardPictureEditActivity pictures = Robolectric.buildActivity(CardPictureEditActivity.class).setup().get();
        RecyclerView strip = pictures.findViewById(R.id.mRecyclerView);
        await(() -> strip.getAdapter().getItemCount() == 3);
        // Choosing the second of the three pictures puts a drawable into the large preview.
        row(strip, 1).performClick();
        assertNotNull(((ImageView) pictures.findViewById(R.id.iv_pic)).getDrawable());
        pictures.findViewById(R.id.tv_next).performClick();

        CardTextEditActivity text = launchNext(CardTextEditActivity.class);
        // The intro text comes from the server, so the templates are used only after it is shown.
        await(() -> "和我一起，每天进步一点点。".contentEquals(((TextView) text.findViewById(R.id.tv_intro)).getText()));
        RecyclerView templates = text.findViewById(R.id.mRecyclerView);
        row(templates, 1).performClick();
        // Picking the second template fills the name line with its text.
        assertEquals("- 陪伴", ((TextView) text.findViewById(R.id.tv_name)).getText().toString());
        text.findViewById(R.id.tv_make_quickly).performClick();
        text.findViewById(R.id.tv_make_quickly).performClick(); // again while the card is made
        // Done means the editor is finishing and its loading dialog is gone, so the second tap
        // left no dialog behind.
        await(() -> text.isFinishing() && text.getFragmentManager().findFragmentByTag("LoadingDialog") == null);
        // The made card is stored as a data URI, and only its scheme prefix is checked.
        assertTrue(InvitePicDao.getPicBase64().startsWith("data:image"));
        // Making the card ends with the paid-invite screen being started.
        launchNext(InviteChargeActivity.class);
    }
}
