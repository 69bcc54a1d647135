/*
 * Checks the invite screen as MEI: the invite code is shown and copied to the clipboard, poster
 * templates load from the server, a poster is made from a chosen template, and a WeChat id is set
 * once through a popup. A StandInServer is started before each test and stopped after it. The test
 * fills NewUserData by hand before building the activity, and the screen shows the invite code
 * given to setPy.
 */
package com.obnonix.app.View.My.NewInvite;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obnonix.app.AppSession;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

import static com.obnonix.app.AppSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inviting friends with a poster (NewInviteActivity, InviteNewFragment). */
@RunWith(RobolectricTestRunner.class)
public class NewInviteActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The code (copied), the poster templates, a poster made from the chosen one; a WeChat id once. */
    @Test
    public void makesAPosterFromATemplateAndSetsTheWeChatId() {
        NewUserData.INSTANCE.setToken(signIn(server, MEI));
        // The code that is displayed and copied is this value, mei003.
        NewUserData.INSTANCE.setPy("mei003");
        // An empty WeChat id leaves the WeChat section showing; once an id is saved, the test
        // expects that section to be gone.
        NewUserData.INSTANCE.setWxid("");
        NewInviteActivity invite = Robolectric.buildActivity(NewInviteActivity.class).setup().get();
        assertEquals("mei003", ((TextView) invite.findViewById(R.id.cv_invite_new_copy_number)).getText().toString());
        invite.findViewById(R.id.bt_invite_new_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("mei003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        RecyclerView templates = invite.findViewById(R.id.rv_invite_new_photo);
        // Templates arrive asynchronously, so the wait is for the list to reach all three rows.
        await(() -> templates.getAdapter().getItemCount() == 3);
        // Index 2 chooses the third template before the poster is requested.
        row(templates, 2).findViewById(R.id.iv_invite_photo).performClick();
        invite.findViewById(R.id.bt_invite_new_photo).performClick();
        // The latest dialog right after the click is the progress dialog. It must be showing at
        // once and be dismissed when the poster is done.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        await(() -> !progress.isShowing());

        invite.findViewById(R.id.iv_invite_new_wx_write).performClick();
        // The WeChat id editor is a popup window, so its fields are found in the latest popup's
        // content view.
        android.view.View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.et_inviteWeChat_wx)).setText("mei_wx");
        popup.findViewById(R.id.bt_inviteWeChat_wx).performClick();
        // The saved id reaches NewUserData only after the server call returns. After that, the
        // section hides and the popup closes.
        await(() -> "mei_wx".equals(NewUserData.INSTANCE.getWxid()));
        assertEquals(android.view.View.GONE, invite.findViewById(R.id.cl_invite_new_wx).getVisibility());
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
    }
}
