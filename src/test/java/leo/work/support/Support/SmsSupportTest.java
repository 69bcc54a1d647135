package leo.work.support.Support;

import android.widget.EditText;
import android.widget.TextView;

import com.obnonix.app.R;
import com.obnonix.app.View.My.Login.ForgetPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The code button's countdown on the password-reset screen, to its end and past the screen's end. */
@RunWith(RobolectricTestRunner.class)
public class SmsSupportTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start(0);
        System.setProperty("obnonix.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void awaitText(TextView view, String text) throws Exception {
        for (int i = 0; i < 500 && !text.contentEquals(view.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        if (!text.contentEquals(view.getText())) fail("not shown: " + text + ", shows " + view.getText());
    }

    @Test
    public void countdownEndsReadyToSendAgainAndStopsWithTheScreen() throws Exception {
        ActivityController<ForgetPwdActivity> controller = Robolectric.buildActivity(ForgetPwdActivity.class).setup();
        ForgetPwdActivity screen = controller.get();
        TextView getCode = screen.findViewById(R.id.tv_get_code);
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900000003");

        getCode.performClick();
        awaitText(getCode, "60s后重新获取");
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(getCode.getText().toString().matches("\\d+s后重新获取"));
        assertFalse(getCode.isEnabled());
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // A second code starts a fresh countdown; once the screen is gone it stands still.
        getCode.performClick();
        awaitText(getCode, "60s后重新获取");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        String shown = getCode.getText().toString();
        assertTrue(shown.matches("5\\ds后重新获取"));
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(shown, getCode.getText().toString());
    }
}
